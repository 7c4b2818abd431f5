/*
 * Binds the views of the ypay_activity layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up the one required child by id. bind then either wraps root and
 * child in a new binding or throws, naming the missing id. Callers keep the binding and reach the
 * views through its fields.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Views of ypay_activity: the root that hosts insets and snackbars, and the container of the
 * NavHostFragment that shows every full-screen destination.
 */
public final class YpayActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView ypayContainer;

  private YpayActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView ypayContainer) {
    this.rootView = rootView;
    this.ypayContainer = ypayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; it is added by hand below only when asked, so a parent must be passed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays in scope, still naming the view
    // sought, for the message after a break.
    int id;
    missingId: {
      id = R.id.ypay_container;
      FragmentContainerView ypayContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new YpayActivityBinding((FrameLayout) rootView, ypayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
