/*
 * Wraps a loading placeholder layout whose FrameLayout root has no child views that need binding,
 * so the holder keeps only the root. inflate creates the layout and hands it to bind, which checks
 * for null and casts.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;

public final class YpayItemPaymentResultErrorLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private YpayItemPaymentResultErrorLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultErrorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_result_error_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultErrorLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation bind performs on its
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; another view type fails the cast.
    return new YpayItemPaymentResultErrorLoadingBinding((FrameLayout) rootView);
  }
}
