/*
 * Binds a repeat-payment item whose ConstraintLayout root contains one image and two text views,
 * each required. inflate produces the layout and delegates to bind; bind searches the root's
 * children for each id in turn and stops at the first absence. The thrown NullPointerException
 * carries the readable name of the id that was missing, and a holder is created only once every
 * child has been found.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayItemPaymentResultRepeatPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayRepeatPaymentImageView;

  @NonNull
  public final TextView ypayRepeatPaymentSubtitle;

  @NonNull
  public final TextView ypayRepeatPaymentTitle;

  private YpayItemPaymentResultRepeatPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayRepeatPaymentImageView,
      @NonNull TextView ypayRepeatPaymentSubtitle, @NonNull TextView ypayRepeatPaymentTitle) {
    this.rootView = rootView;
    this.ypayRepeatPaymentImageView = ypayRepeatPaymentImageView;
    this.ypayRepeatPaymentSubtitle = ypayRepeatPaymentSubtitle;
    this.ypayRepeatPaymentTitle = ypayRepeatPaymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultRepeatPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated without attaching so it gets layout parameters from the parent;
    // attaching then happens only when the flag asks for it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_repeat_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultRepeatPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before searching, so after a break id names exactly the view that was
      // not found; with every child missing, the image id is reported.
      id = R.id.ypayRepeatPaymentImageView;
      // findChildViewById searches the children of rootView for the id; if the found view is not
      // an ImageView, the assignment throws a ClassCastException instead of breaking.
      ImageView ypayRepeatPaymentImageView = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentImageView == null) {
        break missingId;
      }

      id = R.id.ypayRepeatPaymentSubtitle;
      TextView ypayRepeatPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayRepeatPaymentTitle;
      TextView ypayRepeatPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentTitle == null) {
        break missingId;
      }

      // Only reached with all three children present; the root must be a ConstraintLayout for this
      // cast.
      return new YpayItemPaymentResultRepeatPaymentBinding((ConstraintLayout) rootView,
          ypayRepeatPaymentImageView, ypayRepeatPaymentSubtitle, ypayRepeatPaymentTitle);
    }
    // Turns the recorded numeric id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
