/*
 * Binding for a placeholder row whose root is a ShimmerFrameLayout from the shimmer library. bind
 * only casts the root, so it cannot fail on a missing id, only on a root of another type.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.inapps.base.R;

/**
 * Placeholder cart row shown while the order loads. It binds no children.
 */
public final class YpayItemCartShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private YpayItemCartShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCartShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding to it happens afterwards and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_cart_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCartShimmerBinding bind(@NonNull View rootView) {
    return new YpayItemCartShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
