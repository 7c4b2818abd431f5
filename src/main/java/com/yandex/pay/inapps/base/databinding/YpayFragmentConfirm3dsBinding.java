/*
 * Maps the 3-D Secure screen layout to typed fields. bind takes an inflated view and looks up the
 * close button, subtitle, title and web view stub, in that order. It returns them with the root as
 * one binding, or throws naming the first id that is missing.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Views of the 3-D Secure screen. The stub is a direct child of the root, so the web view can
 * take its index and layout params.
 */
public final class YpayFragmentConfirm3dsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final TextView ypayConfirm3dsSubtitle;

  @NonNull
  public final TextView ypayConfirm3dsTitle;

  /**
   * Typed only as View, so any kind of view with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View ypayWebviewStub;

  private YpayFragmentConfirm3dsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ypayClose, @NonNull TextView ypayConfirm3dsSubtitle,
      @NonNull TextView ypayConfirm3dsTitle, @NonNull View ypayWebviewStub) {
    this.rootView = rootView;
    this.ypayClose = ypayClose;
    this.ypayConfirm3dsSubtitle = ypayConfirm3dsSubtitle;
    this.ypayConfirm3dsTitle = ypayConfirm3dsTitle;
    this.ypayWebviewStub = ypayWebviewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentConfirm3dsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same close id appears in the server-error layout; findChildViewById searches only
      // under this root, so the two do not clash.
      id = R.id.ypay_close;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_subtitle;
      TextView ypayConfirm3dsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_title;
      TextView ypayConfirm3dsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsTitle == null) {
        break missingId;
      }

      // Looked up last, so a layout missing the stub throws only after the close button, subtitle
      // and title were all found.
      id = R.id.ypay_webview_stub;
      View ypayWebviewStub = ViewBindings.findChildViewById(rootView, id);
      if (ypayWebviewStub == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException once all four children are found.
      return new YpayFragmentConfirm3dsBinding((LinearLayout) rootView, ypayClose,
          ypayConfirm3dsSubtitle, ypayConfirm3dsTitle, ypayWebviewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
