/*
 * Wraps the new-SBP item of the payment methods list, which exposes only its
 * PaymentMethodSelectableView root. inflate builds the layout detached, adds it to parent if
 * asked, and binds the result. bind rejects null with a NullPointerException naming rootView and
 * casts everything else.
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

public final class YpayItemPaymentMethodsNewSbpBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  private YpayItemPaymentMethodsNewSbpBinding(
      @NonNull PaymentMethodSelectableView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsNewSbpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YpayItemPaymentMethodsNewSbpBinding((PaymentMethodSelectableView) rootView);
  }

  @NonNull
  public static YpayItemPaymentMethodsNewSbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_new_sbp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null. When it is
      // false, placing getRoot() in a container is the caller's job.
      parent.addView(root);
    }
    return bind(root);
  }
}
