/*
 * Binds the card number input's label, its hint and two EditText views, one plain and one masked,
 * inside a container the caller supplies. The layout is inflated straight into parent, and parent
 * then becomes the root that bind searches, so getRoot returns the caller's view and not a new
 * one. bind stops at the first absent id and throws, so a returned binding never holds a null
 * field.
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

public final class YpayViewCardNumberInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayPanInputLabel;

  @NonNull
  public final EditText ypayPanInputText;

  @NonNull
  public final TextView ypayPanInputTextHint;

  @NonNull
  public final EditText ypayPanInputTextMasked;

  private YpayViewCardNumberInputBinding(@NonNull View rootView,
      @NonNull TextView ypayPanInputLabel, @NonNull EditText ypayPanInputText,
      @NonNull TextView ypayPanInputTextHint, @NonNull EditText ypayPanInputTextMasked) {
    this.rootView = rootView;
    this.ypayPanInputLabel = ypayPanInputLabel;
    this.ypayPanInputText = ypayPanInputText;
    this.ypayPanInputTextHint = ypayPanInputTextHint;
    this.ypayPanInputTextMasked = ypayPanInputTextMasked;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is required because the layout's views are attached into it and it serves as the
    // root; a null parent fails here with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent and not the return value.
    inflater.inflate(R.layout.ypay_view_card_number_input, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewCardNumberInputBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run label, text, hint, masked text; id is set before each one, so after a break it
    // identifies the first view that is missing.
    missingId: {
      id = R.id.ypayPanInputLabel;
      TextView ypayPanInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputLabel == null) {
        break missingId;
      }

      id = R.id.ypayPanInputText;
      EditText ypayPanInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputText == null) {
        break missingId;
      }

      id = R.id.ypayPanInputTextHint;
      TextView ypayPanInputTextHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputTextHint == null) {
        break missingId;
      }

      id = R.id.ypayPanInputTextMasked;
      EditText ypayPanInputTextMasked = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputTextMasked == null) {
        break missingId;
      }

      return new YpayViewCardNumberInputBinding(rootView, ypayPanInputLabel, ypayPanInputText,
          ypayPanInputTextHint, ypayPanInputTextMasked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
