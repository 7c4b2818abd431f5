/*
 * Binds the card item layout of the payment methods list, whose root is a
 * PaymentMethodSelectableView holding one nested content view. bind finds that view by ID, passes
 * it to YpayItemCarouselContentCardBinding.bind and stores the returned binding. If the ID is
 * absent, it throws a NullPointerException naming it. inflate creates a detached root using parent
 * for layout params, adds it to parent only when asked, and binds it.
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

public final class YpayItemPaymentMethodsCardBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  @NonNull
  public final YpayItemCarouselContentCardBinding ypayItemCardContent;

  private YpayItemPaymentMethodsCardBinding(@NonNull PaymentMethodSelectableView rootView,
      @NonNull YpayItemCarouselContentCardBinding ypayItemCardContent) {
    this.rootView = rootView;
    this.ypayItemCardContent = ypayItemCardContent;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayItemCardContent;
      View ypayItemCardContent = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemCardContent == null) {
        break missingId;
      }
      YpayItemCarouselContentCardBinding binding_ypayItemCardContent = YpayItemCarouselContentCardBinding.bind(ypayItemCardContent);

      // The root cast throws ClassCastException for any root other than a
      // PaymentMethodSelectableView. It runs after the nested bind, so a missing inner view is
      // reported before a wrong root type.
      return new YpayItemPaymentMethodsCardBinding((PaymentMethodSelectableView) rootView,
          binding_ypayItemCardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToParent false, parent may be null, and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static YpayItemPaymentMethodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
