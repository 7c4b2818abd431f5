/*
 * Follows the same pattern for the carousel item of the SBP kind, which has two images (a bank
 * logo and a second logo) and two texts. bind checks the four child IDs in a fixed order, leaves
 * the labeled block at the first null and throws a NullPointerException naming that ID. If all
 * four are found, it returns a binding over the root cast to ConstraintLayout.
 * YpayItemPaymentMethodsBindedSbpBinding calls this bind on a nested child, so a failure here
 * surfaces through that outer bind.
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

public final class YpayItemCarouselContentSbpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCarouselItemSbpImageBankLogo;

  @NonNull
  public final ImageView ypayCarouselItemSbpImageLogo;

  @NonNull
  public final TextView ypayCarouselItemSbpTextBankName;

  @NonNull
  public final TextView ypayCarouselItemSbpTextSubtitle;

  /**
   * Private so that instances come only from bind, which guarantees that no field is null.
   */
  private YpayItemCarouselContentSbpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCarouselItemSbpImageBankLogo,
      @NonNull ImageView ypayCarouselItemSbpImageLogo,
      @NonNull TextView ypayCarouselItemSbpTextBankName,
      @NonNull TextView ypayCarouselItemSbpTextSubtitle) {
    this.rootView = rootView;
    this.ypayCarouselItemSbpImageBankLogo = ypayCarouselItemSbpImageBankLogo;
    this.ypayCarouselItemSbpImageLogo = ypayCarouselItemSbpImageLogo;
    this.ypayCarouselItemSbpTextBankName = ypayCarouselItemSbpTextBankName;
    this.ypayCarouselItemSbpTextSubtitle = ypayCarouselItemSbpTextSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCarouselContentSbpBinding bind(@NonNull View rootView) {
    // "id" always holds the last looked-up ID so the error can name the missing view.
    int id;
    // Each break skips the return and lands on the error path below. The block can't fall through
    // normally, because it ends in a return.
    missingId: {
      id = R.id.ypayCarouselItemSbpImageBankLogo;
      ImageView ypayCarouselItemSbpImageBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemSbpImageBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemSbpImageLogo;
      ImageView ypayCarouselItemSbpImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemSbpImageLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemSbpTextBankName;
      TextView ypayCarouselItemSbpTextBankName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemSbpTextBankName == null) {
        break missingId;
      }

      id = R.id.ypayCarouselItemSbpTextSubtitle;
      TextView ypayCarouselItemSbpTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItemSbpTextSubtitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other View type throws
      // ClassCastException even though every child was found.
      return new YpayItemCarouselContentSbpBinding((ConstraintLayout) rootView,
          ypayCarouselItemSbpImageBankLogo, ypayCarouselItemSbpImageLogo,
          ypayCarouselItemSbpTextBankName, ypayCarouselItemSbpTextSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
