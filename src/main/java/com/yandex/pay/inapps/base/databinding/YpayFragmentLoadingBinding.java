/*
 * Binds the loading screen layout, whose root is a ConstraintLayout, to six typed child-view
 * fields. bind looks up each id beneath the root in a fixed order. On the first miss it throws a
 * NullPointerException carrying that id's resource name. Otherwise it casts the root and hands
 * every view to the private constructor.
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
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.view.BoxLoaderView;

public final class YpayFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.ypay_avatar. Like R.id.ypay_loading_subtitle for ypayLoadingSubtitle, this
   * snake-case id differs from the field's spelling, so renaming a layout id means updating the
   * matching lookup in bind.
   */
  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final BackButtonView ypayLoadingBackButton;

  @NonNull
  public final ImageView ypayLoadingLogo;

  /**
   * Typed as BoxLoaderView, so the layout entry with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BoxLoaderView ypayLoadingProgress;

  @NonNull
  public final TextView ypayLoadingSubtitle;

  @NonNull
  public final TextView ypayLoadingTitle;

  /**
   * Only bind calls this, after every lookup has passed, so none of the seven arguments is null.
   */
  private YpayFragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayAvatar, @NonNull BackButtonView ypayLoadingBackButton,
      @NonNull ImageView ypayLoadingLogo, @NonNull BoxLoaderView ypayLoadingProgress,
      @NonNull TextView ypayLoadingSubtitle, @NonNull TextView ypayLoadingTitle) {
    this.rootView = rootView;
    this.ypayAvatar = ypayAvatar;
    this.ypayLoadingBackButton = ypayLoadingBackButton;
    this.ypayLoadingLogo = ypayLoadingLogo;
    this.ypayLoadingProgress = ypayLoadingProgress;
    this.ypayLoadingSubtitle = ypayLoadingSubtitle;
    this.ypayLoadingTitle = ypayLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Each break leaves id set to the view just tried. For example, a layout without the progress
    // loader stops at R.id.ypayLoadingProgress, and the subtitle and title are never looked up.
    missingId: {
      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypayLoadingBackButton;
      BackButtonView ypayLoadingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingBackButton == null) {
        break missingId;
      }

      id = R.id.ypayLoadingLogo;
      ImageView ypayLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingLogo == null) {
        break missingId;
      }

      id = R.id.ypayLoadingProgress;
      BoxLoaderView ypayLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ypay_loading_subtitle;
      TextView ypayLoadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayLoadingTitle;
      TextView ypayLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all six children were found.
      return new YpayFragmentLoadingBinding((ConstraintLayout) rootView, ypayAvatar,
          ypayLoadingBackButton, ypayLoadingLogo, ypayLoadingProgress, ypayLoadingSubtitle,
          ypayLoadingTitle);
    }
    // The resource name of the failing id goes into the exception message, so the report names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
