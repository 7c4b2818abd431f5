/*
 * Maps the NFC-disabled state layout onto typed fields: an enable button, a title, a subtitle and
 * a scan image under a ConstraintLayout root. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The parent scan binding calls it on its
 * included disabled layout.
 */
package com.yandex.pay.inapps.feature.nfc.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.feature.nfc.impl.R;

public final class YpayFragmentNfcScanDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only interactive view in this layout.
   */
  @NonNull
  public final MainButton ypayEnableButton;

  @NonNull
  public final TextView ypayProgressSubtitle;

  @NonNull
  public final TextView ypayProgressTitle;

  @NonNull
  public final ImageView ypayScanImage;

  private YpayFragmentNfcScanDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayEnableButton, @NonNull TextView ypayProgressSubtitle,
      @NonNull TextView ypayProgressTitle, @NonNull ImageView ypayScanImage) {
    this.rootView = rootView;
    this.ypayEnableButton = ypayEnableButton;
    this.ypayProgressSubtitle = ypayProgressSubtitle;
    this.ypayProgressTitle = ypayProgressTitle;
    this.ypayScanImage = ypayScanImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNfcScanDisabledBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // With the button and subtitle found but no ypay_progress_title, the break leaves id at
    // R.id.ypay_progress_title and the scan image is never searched for.
    missingId: {
      id = R.id.ypay_enable_button;
      // findChildViewById searches only the given root and its descendants, so ids shared with the
      // enabled layout resolve to this layout's own views.
      MainButton ypayEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnableButton == null) {
        break missingId;
      }

      id = R.id.ypay_progress_subtitle;
      TextView ypayProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_progress_title;
      TextView ypayProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressTitle == null) {
        break missingId;
      }

      id = R.id.ypay_scan_image;
      ImageView ypayScanImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayScanImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new YpayFragmentNfcScanDisabledBinding((ConstraintLayout) rootView, ypayEnableButton,
          ypayProgressSubtitle, ypayProgressTitle, ypayScanImage);
    }
    // The message carries the resource name of id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
