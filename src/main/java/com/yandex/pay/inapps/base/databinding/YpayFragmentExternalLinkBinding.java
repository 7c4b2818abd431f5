/*
 * Binds the external link screen's FrameLayout root and the one child that must exist inside it,
 * found by id in bind. When that child is absent, bind throws with the id's resource name instead
 * of returning a binding.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Views of the external link screen: the container the web view is added to.
 */
public final class YpayFragmentExternalLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerWebView;

  private YpayFragmentExternalLinkBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerWebView) {
    this.rootView = rootView;
    this.containerWebView = containerWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentExternalLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_web_view;
      // A null result sends control past the return to the throw, with id still holding
      // container_web_view.
      FrameLayout containerWebView = ViewBindings.findChildViewById(rootView, id);
      if (containerWebView == null) {
        break missingId;
      }

      return new YpayFragmentExternalLinkBinding((FrameLayout) rootView, containerWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
