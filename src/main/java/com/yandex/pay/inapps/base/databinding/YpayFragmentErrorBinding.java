/*
 * Wraps an already inflated error screen view: bind looks up the five required children by id and
 * keeps typed references to them, so callers reach each view through a field instead of searching
 * again. The lookups run in a fixed order. Either all of them succeed, giving a binding whose
 * getRoot is the cast root layout, or the first absent id ends the search with an exception naming
 * it.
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
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the split error screen: image, title, subtitle and the two buttons that go back.
 */
public final class YpayFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayErrorBack;

  @NonNull
  public final ImageView ypayErrorImageView;

  @NonNull
  public final MainButton ypayErrorMainButton;

  @NonNull
  public final TextView ypayErrorSubtitle;

  @NonNull
  public final TextView ypayErrorTitle;

  /**
   * Private, so bind is the only way in, and every field set here has already passed a null check
   * there.
   */
  private YpayFragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayErrorBack, @NonNull ImageView ypayErrorImageView,
      @NonNull MainButton ypayErrorMainButton, @NonNull TextView ypayErrorSubtitle,
      @NonNull TextView ypayErrorTitle) {
    this.rootView = rootView;
    this.ypayErrorBack = ypayErrorBack;
    this.ypayErrorImageView = ypayErrorImageView;
    this.ypayErrorMainButton = ypayErrorMainButton;
    this.ypayErrorSubtitle = ypayErrorSubtitle;
    this.ypayErrorTitle = ypayErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentErrorBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just returned null.
    int id;
    missingId: {
      id = R.id.ypay_error_back;
      BackButtonView ypayErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorBack == null) {
        break missingId;
      }

      id = R.id.ypay_error_image_view;
      ImageView ypayErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorImageView == null) {
        break missingId;
      }

      id = R.id.ypay_error_main_button;
      MainButton ypayErrorMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_error_subtitle;
      TextView ypayErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_error_title;
      TextView ypayErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorTitle == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-id exception.
      return new YpayFragmentErrorBinding((ConstraintLayout) rootView, ypayErrorBack,
          ypayErrorImageView, ypayErrorMainButton, ypayErrorSubtitle, ypayErrorTitle);
    }
    // Turns the int id into its full resource name; e.g. a missing title gives a name ending in
    // id/ypay_error_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
