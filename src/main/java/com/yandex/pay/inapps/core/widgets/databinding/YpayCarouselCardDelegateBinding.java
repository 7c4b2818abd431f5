package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Saved card tile of the carousel: the clickable card block,
     its name and the cashback badge and label.
 */
public final class YpayCarouselCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCardImageCashbackCard;

  @NonNull
  public final LinearLayout ypayCardSmallData;

  @NonNull
  public final TextView ypayCarouselCardCashback;

  @NonNull
  public final TextView ypayCarouselCardName;

  private YpayCarouselCardDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCardImageCashbackCard, @NonNull LinearLayout ypayCardSmallData,
      @NonNull TextView ypayCarouselCardCashback, @NonNull TextView ypayCarouselCardName) {
    this.rootView = rootView;
    this.ypayCardImageCashbackCard = ypayCardImageCashbackCard;
    this.ypayCardSmallData = ypayCardSmallData;
    this.ypayCarouselCardCashback = ypayCarouselCardCashback;
    this.ypayCarouselCardName = ypayCarouselCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_carousel_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselCardDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCardImageCashbackCard;
      ImageView ypayCardImageCashbackCard = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardImageCashbackCard == null) {
        break missingId;
      }

      id = R.id.ypayCardSmallData;
      LinearLayout ypayCardSmallData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardSmallData == null) {
        break missingId;
      }

      id = R.id.ypayCarouselCardCashback;
      TextView ypayCarouselCardCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardCashback == null) {
        break missingId;
      }

      id = R.id.ypayCarouselCardName;
      TextView ypayCarouselCardName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardName == null) {
        break missingId;
      }

      return new YpayCarouselCardDelegateBinding((ConstraintLayout) rootView,
          ypayCardImageCashbackCard, ypayCardSmallData, ypayCarouselCardCashback,
          ypayCarouselCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
