/*
 * Binds the CVN input's label, EditText and hint TextView inside a container the caller supplies.
 * inflate puts the layout's views into parent and reuses parent as the root. bind requires all
 * three ids and throws with the resource name of the first one missing.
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

public final class YpayViewCvnInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayCvnInputLabel;

  @NonNull
  public final EditText ypayCvnInputText;

  @NonNull
  public final TextView ypayCvnInputTextHint;

  private YpayViewCvnInputBinding(@NonNull View rootView, @NonNull TextView ypayCvnInputLabel,
      @NonNull EditText ypayCvnInputText, @NonNull TextView ypayCvnInputTextHint) {
    this.rootView = rootView;
    this.ypayCvnInputLabel = ypayCvnInputLabel;
    this.ypayCvnInputText = ypayCvnInputText;
    this.ypayCvnInputTextHint = ypayCvnInputTextHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCvnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The container is mandatory because it both receives the inflated views and becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views attach to parent, so bind is given parent and not the returned view.
    inflater.inflate(R.layout.ypay_view_cvn_input, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewCvnInputBinding bind(@NonNull View rootView) {

    int id;
    // Checked as label, text, hint; after a break, id still holds the first absent view's id,
    // which is reported below.
    missingId: {
      id = R.id.ypayCvnInputLabel;
      TextView ypayCvnInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayCvnInputLabel == null) {
        break missingId;
      }

      id = R.id.ypayCvnInputText;
      EditText ypayCvnInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCvnInputText == null) {
        break missingId;
      }

      id = R.id.ypayCvnInputTextHint;
      TextView ypayCvnInputTextHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayCvnInputTextHint == null) {
        break missingId;
      }

      return new YpayViewCvnInputBinding(rootView, ypayCvnInputLabel, ypayCvnInputText,
          ypayCvnInputTextHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
