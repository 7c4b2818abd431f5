/*
 * Wraps an already inflated carousel pay-card item and exposes its bank logo image and two text
 * views as typed fields. The only entry point is the static bind. It looks each child up by ID,
 * stops at the first one that is absent and throws. Otherwise it passes all three views to the
 * private constructor, together with the root cast to ConstraintLayout. The fields are final and
 * set once, so a binding always points at the views that were present when bind ran.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

public final class YpayItemCarouselContentPayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCarouselItemPayCardImageBankLogo;

  @NonNull
  public final TextView ypayCarouselItemPayCardTextBankName;

  @NonNull
  public final TextView ypayCarouselItemPayCardTextCardInfo;

  private YpayItemCarouselContentPayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCarouselItemPayCardImageBankLogo,
      @NonNull TextView ypayCarouselItemPayCardTextBankName,
      @NonNull TextView ypayCarouselItemPayCardTextCardInfo) {
    this.rootView = rootView;
    this.ypayCarouselItemPayCardImageBankLogo = ypayCarouselItemPayCardImageBankLogo;
    this.ypayCarouselItemPayCardTextBankName = ypayCarouselItemPayCardTextBankName;
    this.ypayCarouselItemPayCardTextCardInfo = ypayCarouselItemPayCardTextCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, because the cast on success throws ClassCastException
   * otherwise. Lookups run in the order logo, bank name, card info, so when several views are
   * absent only the first one is reported.
   */
  @NonNull
  public static YpayItemCarouselContentPayCardBinding bind(@NonNull View rootView) {
    // "id" always holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ypayCarouselItemPayCardImageBankLogo;
      ImageView ypayCarouselItemPayCardImageBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemPayCardImageBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemPayCardTextBankName;
      TextView ypayCarouselItemPayCardTextBankName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemPayCardTextBankName == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemPayCardTextCardInfo;
      TextView ypayCarouselItemPayCardTextCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemPayCardTextCardInfo == null) {
        break missingId;
      }

      return new YpayItemCarouselContentPayCardBinding((ConstraintLayout) rootView,
          ypayCarouselItemPayCardImageBankLogo, ypayCarouselItemPayCardTextBankName,
          ypayCarouselItemPayCardTextCardInfo);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. For example, a missing
    // bank name yields a message ending in id/ypayCarouselItemPayCardTextBankName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
