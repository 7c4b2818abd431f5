package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * "New SBP token" tile of the carousel: its cashback label.
 */
public final class YpayCarouselNewBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayCarouselNewPaymentTokenCashback;

  private YpayCarouselNewBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayCarouselNewPaymentTokenCashback) {
    this.rootView = rootView;
    this.ypayCarouselNewPaymentTokenCashback = ypayCarouselNewPaymentTokenCashback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselNewBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_carousel_new_bank_payment_token_delegate, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselNewBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCarouselNewPaymentTokenCashback;
      TextView ypayCarouselNewPaymentTokenCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewPaymentTokenCashback == null) {
        break missingId;
      }

      return new YpayCarouselNewBankPaymentTokenDelegateBinding((ConstraintLayout) rootView,
          ypayCarouselNewPaymentTokenCashback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
