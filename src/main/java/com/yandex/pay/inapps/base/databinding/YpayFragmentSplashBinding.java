/*
 * Binds the splash layout, rooted in a ConstraintLayout, to five typed child views, including a
 * nested data container and a loader. bind searches beneath the root for each id in order. It
 * throws a NullPointerException naming the first id it cannot find. When all are present, it casts
 * the root and builds the binding, whose fields stay fixed afterwards.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.view.BoxLoaderView;

public final class YpayFragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first three lookups use snake-case ids (ypay_avatar, ypay_logo, ypay_payment_back_button),
   * while the last two use camel-case ids. Each lookup in bind must match the layout's exact
   * spelling.
   */
  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final BackButtonView ypayPaymentBackButton;

  /**
   * A nested ConstraintLayout found by id beneath the root, distinct from the root itself, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ypaySplashContainerData;

  @NonNull
  public final BoxLoaderView ypaySplashMainLoader;

  /**
   * Only bind calls this, once all five children are found, so every argument is non-null.
   */
  private YpayFragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayAvatar, @NonNull ImageView ypayLogo,
      @NonNull BackButtonView ypayPaymentBackButton,
      @NonNull ConstraintLayout ypaySplashContainerData,
      @NonNull BoxLoaderView ypaySplashMainLoader) {
    this.rootView = rootView;
    this.ypayAvatar = ypayAvatar;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentBackButton = ypayPaymentBackButton;
    this.ypaySplashContainerData = ypaySplashContainerData;
    this.ypaySplashMainLoader = ypaySplashMainLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Example: if the loader is missing, the four earlier lookups pass and id is
    // R.id.ypaySplashMainLoader when the break fires. The exception then names that entry.
    missingId: {
      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_payment_back_button;
      BackButtonView ypayPaymentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentBackButton == null) {
        break missingId;
      }

      id = R.id.ypaySplashContainerData;
      ConstraintLayout ypaySplashContainerData = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplashContainerData == null) {
        break missingId;
      }

      id = R.id.ypaySplashMainLoader;
      BoxLoaderView ypaySplashMainLoader = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplashMainLoader == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all children are found, so a
      // different root type throws ClassCastException here.
      return new YpayFragmentSplashBinding((ConstraintLayout) rootView, ypayAvatar, ypayLogo,
          ypayPaymentBackButton, ypaySplashContainerData, ypaySplashMainLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
