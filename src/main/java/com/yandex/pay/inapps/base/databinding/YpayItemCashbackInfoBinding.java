/*
 * Gives a cashback row typed access to its YandexPlusPointsView inside a FrameLayout root. inflate
 * creates the row from ypay_item_cashback_info without attaching it, adds it to parent when asked,
 * and binds it; bind alone works on a view that already exists. One id is required, and its
 * absence ends in an exception naming it.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.view.YandexPlusPointsView;

/**
 * Cashback row: the Plus points view that the delegate fills.
 */
public final class YpayItemCashbackInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YandexPlusPointsView yandexPlusPointsLayout;

  private YpayItemCashbackInfoBinding(@NonNull FrameLayout rootView,
      @NonNull YandexPlusPointsView yandexPlusPointsLayout) {
    this.rootView = rootView;
    this.yandexPlusPointsLayout = yandexPlusPointsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yandex_plus_points_layout;
      // The generic findChildViewById takes its YandexPlusPointsView type from this assignment. A
      // view with this id but of another class fails the cast here with ClassCastException instead
      // of returning null.
      YandexPlusPointsView yandexPlusPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (yandexPlusPointsLayout == null) {
        break missingId;
      }

      return new YpayItemCashbackInfoBinding((FrameLayout) rootView, yandexPlusPointsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
