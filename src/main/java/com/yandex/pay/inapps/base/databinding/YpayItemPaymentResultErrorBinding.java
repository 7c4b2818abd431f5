/*
 * Binds an error item whose ConstraintLayout root holds an image and two text views, all three
 * required. inflate creates the layout and delegates to bind; bind looks the children up one at a
 * time, recording each id before its lookup. Because of that order, the first absent child decides
 * which id the exception names, and no holder is built unless all three are present.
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

public final class YpayItemPaymentResultErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayErrorImageView;

  @NonNull
  public final TextView ypayErrorSubtitle;

  @NonNull
  public final TextView ypayErrorTitle;

  private YpayItemPaymentResultErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayErrorImageView, @NonNull TextView ypayErrorSubtitle,
      @NonNull TextView ypayErrorTitle) {
    this.rootView = rootView;
    this.ypayErrorImageView = ypayErrorImageView;
    this.ypayErrorSubtitle = ypayErrorSubtitle;
    this.ypayErrorTitle = ypayErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout parameters for the new
    // root; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order image, subtitle, title; if both subtitle and title are absent, id
      // still holds the subtitle id when the break happens, so only the subtitle is reported.
      id = R.id.ypayErrorImageView;
      ImageView ypayErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorImageView == null) {
        break missingId;
      }

      id = R.id.ypayErrorSubtitle;
      TextView ypayErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayErrorTitle;
      TextView ypayErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorTitle == null) {
        break missingId;
      }

      // All three children were found; the root itself must be a ConstraintLayout or the cast
      // throws.
      return new YpayItemPaymentResultErrorBinding((ConstraintLayout) rootView, ypayErrorImageView,
          ypayErrorSubtitle, ypayErrorTitle);
    }
    // Runs only after a break, when id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
