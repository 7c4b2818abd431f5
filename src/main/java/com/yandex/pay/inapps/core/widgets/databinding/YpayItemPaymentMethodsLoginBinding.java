/*
 * Wraps the login item of the payment methods list, a layout whose root is a
 * PaymentMethodSelectableView with no named children to look up. bind only checks the root for
 * null and casts it. inflate creates the root detached, adds it to parent when attachToParent is
 * set, and binds it.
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

public final class YpayItemPaymentMethodsLoginBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  private YpayItemPaymentMethodsLoginBinding(
      @NonNull PaymentMethodSelectableView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsLoginBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with a null root, so this explicit check is
    // what makes a null argument fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YpayItemPaymentMethodsLoginBinding((PaymentMethodSelectableView) rootView);
  }

  @NonNull
  public static YpayItemPaymentMethodsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
