/*
 * Maps the cashback info layout to typed fields. bind takes an inflated view and looks up the back
 * button, the main button and the recycler view, in that order. It returns them with the root, or
 * throws at the first one missing, naming it by its resource name.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the cashback info screen: the list of cashback rows and the two buttons that close
 * it.
 */
public final class YpayFragmentCashbackInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayCashbackBackButton;

  @NonNull
  public final MainButton ypayCashbackMainButton;

  @NonNull
  public final RecyclerView ypayCashbackRecyclerView;

  /**
   * Private, so every instance has come through bind with all three views present.
   */
  private YpayFragmentCashbackInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayCashbackBackButton, @NonNull MainButton ypayCashbackMainButton,
      @NonNull RecyclerView ypayCashbackRecyclerView) {
    this.rootView = rootView;
    this.ypayCashbackBackButton = ypayCashbackBackButton;
    this.ypayCashbackMainButton = ypayCashbackMainButton;
    this.ypayCashbackRecyclerView = ypayCashbackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCashbackInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it on the view that was not found.
    int id;
    missingId: {
      id = R.id.ypay_cashback_back_button;
      BackButtonView ypayCashbackBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_main_button;
      MainButton ypayCashbackMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_recycler_view;
      RecyclerView ypayCashbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root has another type throws
      // ClassCastException here, after every child was found.
      return new YpayFragmentCashbackInfoBinding((ConstraintLayout) rootView,
          ypayCashbackBackButton, ypayCashbackMainButton, ypayCashbackRecyclerView);
    }
    // For example, if only the recycler view is absent, both buttons are found, id ends on
    // ypay_cashback_recycler_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
