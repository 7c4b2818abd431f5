/*
 * Maps the server-error screen's layout to typed fields. bind looks up three required children in
 * turn and returns a binding only when all are found. There is no inflate method here, so the
 * caller must inflate the view and pass it in.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the server-error screen: close, the retry button and the session id line that copies
 * itself on tap.
 */
public final class YpayFragmentBackendErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayButton;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final TextView ypayUnknownErrorTextviewSessionId;

  private YpayFragmentBackendErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayButton, @NonNull ImageView ypayClose,
      @NonNull TextView ypayUnknownErrorTextviewSessionId) {
    this.rootView = rootView;
    this.ypayButton = ypayButton;
    this.ypayClose = ypayClose;
    this.ypayUnknownErrorTextviewSessionId = ypayUnknownErrorTextviewSessionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBackendErrorBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so on the first miss the break leaves id naming that
    // view and later views are not searched. For example, if ypay_close is missing, the exception
    // names ypay_close and the session-id text view is never looked up.
    int id;
    missingId: {
      id = R.id.ypay_button;
      MainButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      id = R.id.ypay_close;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypay_unknown_error_textview_session_id;
      TextView ypayUnknownErrorTextviewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTextviewSessionId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws for any other type.
      return new YpayFragmentBackendErrorBinding((ConstraintLayout) rootView, ypayButton, ypayClose,
          ypayUnknownErrorTextviewSessionId);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // layout's view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
