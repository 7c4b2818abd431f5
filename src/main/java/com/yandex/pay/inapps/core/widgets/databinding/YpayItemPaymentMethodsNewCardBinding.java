/*
 * Wraps the new-card item of the payment methods list; its root is a PaymentMethodSelectableView
 * and no child views are bound. inflate passes attachToRoot false, so parent only contributes
 * layout params. It adds the root itself if attachToParent is true, and then bind null-checks and
 * casts that root.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.core.widgets.R;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView;

public final class YpayItemPaymentMethodsNewCardBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  private YpayItemPaymentMethodsNewCardBinding(
      @NonNull PaymentMethodSelectableView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsNewCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type throws ClassCastException here; null never reaches this line
    // because of the check above.
    return new YpayItemPaymentMethodsNewCardBinding((PaymentMethodSelectableView) rootView);
  }

  @NonNull
  public static YpayItemPaymentMethodsNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
