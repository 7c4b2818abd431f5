/*
 * Binds the successful payment result layout, rooted in a ConstraintLayout, to seven typed child
 * views. bind finds each id beneath the root in declaration order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. When every lookup succeeds, it casts
 * the root and passes everything to the private constructor, and the fields never change after
 * that.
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
import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;

public final class YpayFragmentPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final AvatarView ypayHeaderAvatar;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind, and callers get no
   * type-specific methods from this field.
   */
  @NonNull
  public final View ypayHeaderSpace;

  /**
   * A separate ImageView from ypayLogo. The two ids are looked up independently, and both must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView ypayInappSuccessLogo;

  @NonNull
  public final BackButtonView ypayInappsSuccessBackButton;

  @NonNull
  public final TextView ypayInappsSuccessTextTitle;

  @NonNull
  public final ImageView ypayLogo;

  /**
   * Reached only from bind once every view was found, so each argument is non-null. The parameter
   * order must match both the field list and the call in bind.
   */
  private YpayFragmentPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayClose, @NonNull AvatarView ypayHeaderAvatar,
      @NonNull View ypayHeaderSpace, @NonNull ImageView ypayInappSuccessLogo,
      @NonNull BackButtonView ypayInappsSuccessBackButton,
      @NonNull TextView ypayInappsSuccessTextTitle, @NonNull ImageView ypayLogo) {
    this.rootView = rootView;
    this.ypayClose = ypayClose;
    this.ypayHeaderAvatar = ypayHeaderAvatar;
    this.ypayHeaderSpace = ypayHeaderSpace;
    this.ypayInappSuccessLogo = ypayInappSuccessLogo;
    this.ypayInappsSuccessBackButton = ypayInappsSuccessBackButton;
    this.ypayInappsSuccessTextTitle = ypayInappsSuccessTextTitle;
    this.ypayLogo = ypayLogo;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout to match the layout's top element.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Example: if the layout lacks the back button, the close, avatar, header space and success
    // logo lookups pass. id is then R.id.ypayInappsSuccessBackButton when the break fires, so the
    // message names that entry, and the title and logo are never searched.
    missingId: {
      id = R.id.ypayClose;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayHeaderAvatar;
      AvatarView ypayHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.ypayHeaderSpace;
      View ypayHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderSpace == null) {
        break missingId;
      }

      id = R.id.ypayInappSuccessLogo;
      ImageView ypayInappSuccessLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappSuccessLogo == null) {
        break missingId;
      }

      id = R.id.ypayInappsSuccessBackButton;
      BackButtonView ypayInappsSuccessBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsSuccessBackButton == null) {
        break missingId;
      }

      id = R.id.ypayInappsSuccessTextTitle;
      TextView ypayInappsSuccessTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsSuccessTextTitle == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all children are found, so a different root
      // type surfaces as ClassCastException here.
      return new YpayFragmentPaymentResultBinding((ConstraintLayout) rootView, ypayClose,
          ypayHeaderAvatar, ypayHeaderSpace, ypayInappSuccessLogo, ypayInappsSuccessBackButton,
          ypayInappsSuccessTextTitle, ypayLogo);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
