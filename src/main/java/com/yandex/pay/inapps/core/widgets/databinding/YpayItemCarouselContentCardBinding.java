package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Content of a saved card item of the payment method carousel: bank logo, bank name and card info.
 */
public final class YpayItemCarouselContentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCarouselItemCardImageBankLogo;

  @NonNull
  public final TextView ypayCarouselItemCardTextBankName;

  @NonNull
  public final TextView ypayCarouselItemCardTextCardInfo;

  private YpayItemCarouselContentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCarouselItemCardImageBankLogo,
      @NonNull TextView ypayCarouselItemCardTextBankName,
      @NonNull TextView ypayCarouselItemCardTextCardInfo) {
    this.rootView = rootView;
    this.ypayCarouselItemCardImageBankLogo = ypayCarouselItemCardImageBankLogo;
    this.ypayCarouselItemCardTextBankName = ypayCarouselItemCardTextBankName;
    this.ypayCarouselItemCardTextCardInfo = ypayCarouselItemCardTextCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCarouselContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_carousel_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCarouselContentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCarouselItemCardImageBankLogo;
      ImageView ypayCarouselItemCardImageBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemCardImageBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemCardTextBankName;
      TextView ypayCarouselItemCardTextBankName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemCardTextBankName == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemCardTextCardInfo;
      TextView ypayCarouselItemCardTextCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemCardTextCardInfo == null) {
        break missingId;
      }

      return new YpayItemCarouselContentCardBinding((ConstraintLayout) rootView,
          ypayCarouselItemCardImageBankLogo, ypayCarouselItemCardTextBankName,
          ypayCarouselItemCardTextCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
