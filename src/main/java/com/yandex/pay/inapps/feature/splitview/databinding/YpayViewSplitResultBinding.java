/*
 * Binds the split result layout, which has no children to look up: inflate adds the layout's views
 * to the parent and returns a binding whose root is that parent.
 */
package com.yandex.pay.inapps.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Split result view; its layout binds no children.
 */
public final class YpayViewSplitResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private YpayViewSplitResultBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_split_result} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewSplitResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent; the value inflate returns is not kept.
    inflater.inflate(R.layout.ypay_view_split_result, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitResultBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YpayViewSplitResultBinding(rootView);
  }
}
