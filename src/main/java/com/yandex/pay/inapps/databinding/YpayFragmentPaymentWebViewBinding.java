/*
 * Binds the web payment layout's views to typed fields. bind looks up each required child by id
 * and builds the binding only when both are found, so the public fields are never null afterwards.
 * The root passed to bind must itself be a FrameLayout, because it is cast to one and handed back
 * by getRoot.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;

/**
 * Views of the web payment screen: the container the web view is added to and the progress
 * shown while the page loads.
 */
public final class YpayFragmentPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paymentWebViewRoot;

  @NonNull
  public final ProgressBar ypayProgress;

  private YpayFragmentPaymentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paymentWebViewRoot, @NonNull ProgressBar ypayProgress) {
    this.rootView = rootView;
    this.paymentWebViewRoot = paymentWebViewRoot;
    this.ypayProgress = ypayProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared throw below. Because id is
    // reassigned before each lookup, after a break it holds the id of the view that was not found.
    missingId: {
      id = R.id.payment_web_view_root;
      FrameLayout paymentWebViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebViewRoot == null) {
        break missingId;
      }

      id = R.id.ypay_progress;
      ProgressBar ypayProgress = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgress == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view error, when the root is some other
      // kind of view.
      return new YpayFragmentPaymentWebViewBinding((FrameLayout) rootView, paymentWebViewRoot,
          ypayProgress);
    }
    // Reached only through a break. The id's resource name goes into the message so the absent
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
