package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Saved SBP token tile of the carousel: the bank logo.
 */
public final class YpayCarouselBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCarouselSbpLogo;

  private YpayCarouselBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCarouselSbpLogo) {
    this.rootView = rootView;
    this.ypayCarouselSbpLogo = ypayCarouselSbpLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_carousel_bank_payment_token_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCarouselSbpLogo;
      ImageView ypayCarouselSbpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpLogo == null) {
        break missingId;
      }

      return new YpayCarouselBankPaymentTokenDelegateBinding((ConstraintLayout) rootView,
          ypayCarouselSbpLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
