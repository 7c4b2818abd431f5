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
 * "New card" tile of the carousel: its cashback label.
 */
public final class YpayCarouselNewCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayCarouselNewCardCashback;

  private YpayCarouselNewCardDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayCarouselNewCardCashback) {
    this.rootView = rootView;
    this.ypayCarouselNewCardCashback = ypayCarouselNewCardCashback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_carousel_new_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCarouselNewCardCashback;
      TextView ypayCarouselNewCardCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewCardCashback == null) {
        break missingId;
      }

      return new YpayCarouselNewCardDelegateBinding((ConstraintLayout) rootView,
          ypayCarouselNewCardCashback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
