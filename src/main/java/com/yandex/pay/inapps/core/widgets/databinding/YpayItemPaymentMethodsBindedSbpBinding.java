/*
 * Binds the item layout for an SBP method that is already linked. Its root is a
 * PaymentMethodSelectableView, and its only named child is a nested content block. bind finds that
 * child by ID and delegates to YpayItemCarouselContentSbpBinding.bind, so a missing inner view
 * throws from there with the inner ID. inflate builds the layout against parent, adds it to parent
 * if asked, then binds the new root.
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

public final class YpayItemPaymentMethodsBindedSbpBinding implements ViewBinding {
  @NonNull
  private final PaymentMethodSelectableView rootView;

  @NonNull
  public final YpayItemCarouselContentSbpBinding ypayCarouselSbpContent;

  private YpayItemPaymentMethodsBindedSbpBinding(@NonNull PaymentMethodSelectableView rootView,
      @NonNull YpayItemCarouselContentSbpBinding ypayCarouselSbpContent) {
    this.rootView = rootView;
    this.ypayCarouselSbpContent = ypayCarouselSbpContent;
  }

  @Override
  @NonNull
  public PaymentMethodSelectableView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentMethodsBindedSbpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCarouselSbpContent;
      View ypayCarouselSbpContent = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpContent == null) {
        break missingId;
      }
      // Any NullPointerException from the nested bind passes straight through and never reaches
      // the message built below.
      YpayItemCarouselContentSbpBinding binding_ypayCarouselSbpContent = YpayItemCarouselContentSbpBinding.bind(ypayCarouselSbpContent);

      return new YpayItemPaymentMethodsBindedSbpBinding((PaymentMethodSelectableView) rootView,
          binding_ypayCarouselSbpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayItemPaymentMethodsBindedSbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the addView below does the
    // attaching. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_payment_methods_binded_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
