/*
 * Binds one cart row layout with a label, quantity and sum text view under a ConstraintLayout
 * root. Unlike the screen bindings, it also offers inflate, which creates the row from
 * ypay_item_cart_item and then calls bind, so a row is built and bound in one step.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * One cart row: label, quantity (shown for goods only) and sum.
 */
public final class YpayItemCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayLabel;

  @NonNull
  public final TextView ypayQuantity;

  @NonNull
  public final TextView ypaySum;

  private YpayItemCartItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ypayLabel,
      @NonNull TextView ypayQuantity, @NonNull TextView ypaySum) {
    this.rootView = rootView;
    this.ypayLabel = ypayLabel;
    this.ypayQuantity = ypayQuantity;
    this.ypaySum = ypaySum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is asked for. The parent still
    // supplies layout params, and the view is added by the explicit addView below, so it is never
    // attached twice.
    View root = inflater.inflate(R.layout.ypay_item_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_label;
      TextView ypayLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayLabel == null) {
        break missingId;
      }

      // Lookup ignores visibility, so a quantity view that is hidden for non-goods rows must still
      // exist in the layout or bind throws.
      id = R.id.ypay_quantity;
      TextView ypayQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ypayQuantity == null) {
        break missingId;
      }

      id = R.id.ypay_sum;
      TextView ypaySum = ViewBindings.findChildViewById(rootView, id);
      if (ypaySum == null) {
        break missingId;
      }

      return new YpayItemCartItemBinding((ConstraintLayout) rootView, ypayLabel, ypayQuantity,
          ypaySum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
