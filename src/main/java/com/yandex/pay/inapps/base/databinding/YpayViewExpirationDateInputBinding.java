/*
 * Binds the expiration date input's label, EditText and hint TextView within a container the
 * caller supplies. inflate places the layout's views in parent and binds against parent, so
 * getRoot returns that same container. Each of the three ids must resolve, or bind throws a
 * NullPointerException naming the missing one.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayViewExpirationDateInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayExpirationDateInputLabel;

  @NonNull
  public final EditText ypayExpirationDateInputText;

  @NonNull
  public final TextView ypayExpirationDateInputTextHint;

  private YpayViewExpirationDateInputBinding(@NonNull View rootView,
      @NonNull TextView ypayExpirationDateInputLabel,
      @NonNull EditText ypayExpirationDateInputText,
      @NonNull TextView ypayExpirationDateInputTextHint) {
    this.rootView = rootView;
    this.ypayExpirationDateInputLabel = ypayExpirationDateInputLabel;
    this.ypayExpirationDateInputText = ypayExpirationDateInputText;
    this.ypayExpirationDateInputTextHint = ypayExpirationDateInputTextHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails before inflation, since there would be nowhere to attach the views and
    // no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views directly into parent.
    inflater.inflate(R.layout.ypay_view_expiration_date_input, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding bind(@NonNull View rootView) {

    int id;
    // The lookup order label, text, hint decides which id is reported when several are missing: if
    // text and hint are both absent, the message names ypayExpirationDateInputText.
    missingId: {
      id = R.id.ypayExpirationDateInputLabel;
      TextView ypayExpirationDateInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputLabel == null) {
        break missingId;
      }

      id = R.id.ypayExpirationDateInputText;
      EditText ypayExpirationDateInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputText == null) {
        break missingId;
      }

      id = R.id.ypayExpirationDateInputTextHint;
      TextView ypayExpirationDateInputTextHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputTextHint == null) {
        break missingId;
      }

      return new YpayViewExpirationDateInputBinding(rootView, ypayExpirationDateInputLabel,
          ypayExpirationDateInputText, ypayExpirationDateInputTextHint);
    }
    // getResourceName gives the id in full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
