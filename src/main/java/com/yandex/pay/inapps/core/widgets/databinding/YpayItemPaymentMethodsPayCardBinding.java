/*
 * Binds the pay-card item of the payment methods list: a PaymentMethodSelectableView root
 * containing one content block, which YpayItemCarouselContentPayCardBinding binds in turn. bind
 * looks the block up by ID, so errors come from two levels. A missing block throws here with its
 * own ID, while a missing logo or text inside it throws from the nested bind with that inner ID.
 * inflate builds the root detached from parent, attaches it on request and binds it.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView;

public final class YpayItemPaymentMethodsPayCardBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  @NonNull
  public final YpayItemCarouselContentPayCardBinding ypayItemPayCardContent;

  private YpayItemPaymentMethodsPayCardBinding(@NonNull PaymentMethodSelectableView rootView,
      @NonNull YpayItemCarouselContentPayCardBinding ypayItemPayCardContent) {
    this.rootView = rootView;
    this.ypayItemPayCardContent = ypayItemPayCardContent;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsPayCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayItemPayCardContent;
      View ypayItemPayCardContent = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemPayCardContent == null) {
        break missingId;
      }
      // The nested bind also casts the block to ConstraintLayout, so the content view must have
      // that type as well.
      YpayItemCarouselContentPayCardBinding binding_ypayItemPayCardContent = YpayItemCarouselContentPayCardBinding.bind(ypayItemPayCardContent);

      return new YpayItemPaymentMethodsPayCardBinding((PaymentMethodSelectableView) rootView,
          binding_ypayItemPayCardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayItemPaymentMethodsPayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_pay_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
