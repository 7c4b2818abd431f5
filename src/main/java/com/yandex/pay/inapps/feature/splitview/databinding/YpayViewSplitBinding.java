package com.yandex.pay.inapps.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;
import com.yandex.pay.inapps.core.widgets.view.YPaySwitch;
import com.yandex.pay.inapps.feature.splitview.parts.list.SplitPlansAnimatedList;

/**
 * Children of the split view, merged into it: the on/off switch,
     the info button and the animated list of plans.
 * The resources of this package sit in the one shared R; the core.widgets name of it is used.
 */
public final class YpayViewSplitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypaySplitInfo;

  @NonNull
  public final SplitPlansAnimatedList ypaySplitPlans;

  @NonNull
  public final YPaySwitch ypaySplitSwitch;

  private YpayViewSplitBinding(@NonNull View rootView, @NonNull ImageView ypaySplitInfo,
      @NonNull SplitPlansAnimatedList ypaySplitPlans, @NonNull YPaySwitch ypaySplitSwitch) {
    this.rootView = rootView;
    this.ypaySplitInfo = ypaySplitInfo;
    this.ypaySplitPlans = ypaySplitPlans;
    this.ypaySplitSwitch = ypaySplitSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_split} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_split, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypaySplitInfo;
      ImageView ypaySplitInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitInfo == null) {
        break missingId;
      }

      id = R.id.ypaySplitPlans;
      SplitPlansAnimatedList ypaySplitPlans = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitPlans == null) {
        break missingId;
      }

      id = R.id.ypaySplitSwitch;
      YPaySwitch ypaySplitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitSwitch == null) {
        break missingId;
      }

      return new YpayViewSplitBinding(rootView, ypaySplitInfo, ypaySplitPlans, ypaySplitSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
