/*
 * Maps the NFC scan screen layout onto typed fields. bind finds the back button, the two included
 * state layouts and the manual-entry text view under a ConstraintLayout root. Each included layout
 * is bound through its own binding class. A missing view makes bind throw a NullPointerException
 * that names its id, and the nested bind calls can throw the same way for views missing inside
 * their layouts.
 */
package com.yandex.pay.inapps.feature.nfc.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.feature.nfc.impl.R;

public final class YpayFragmentNfcScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  /**
   * Wraps the included disabled-state layout; its child views are reached only through this nested
   * binding.
   */
  @NonNull
  public final YpayFragmentNfcScanDisabledBinding ypayDisabledLayout;

  @NonNull
  public final YpayFragmentNfcScanEnableBinding ypayEnabledLayout;

  @NonNull
  public final TextView ypayEnterManually;

  private YpayFragmentNfcScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton,
      @NonNull YpayFragmentNfcScanDisabledBinding ypayDisabledLayout,
      @NonNull YpayFragmentNfcScanEnableBinding ypayEnabledLayout,
      @NonNull TextView ypayEnterManually) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayDisabledLayout = ypayDisabledLayout;
    this.ypayEnabledLayout = ypayEnabledLayout;
    this.ypayEnterManually = ypayEnterManually;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNfcScanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so breaking out leaves it on the view not found; if the back
    // button exists but ypay_disabled_layout does not, id is R.id.ypay_disabled_layout when the
    // message is built.
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_disabled_layout;
      View ypayDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayDisabledLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a view missing inside the disabled
      // layout throws from there even if ypay_enter_manually is also absent.
      YpayFragmentNfcScanDisabledBinding binding_ypayDisabledLayout = YpayFragmentNfcScanDisabledBinding.bind(ypayDisabledLayout);

      id = R.id.ypay_enabled_layout;
      View ypayEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnabledLayout == null) {
        break missingId;
      }
      YpayFragmentNfcScanEnableBinding binding_ypayEnabledLayout = YpayFragmentNfcScanEnableBinding.bind(ypayEnabledLayout);

      id = R.id.ypay_enter_manually;
      TextView ypayEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnterManually == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new YpayFragmentNfcScanBinding((ConstraintLayout) rootView, ypayBackButton,
          binding_ypayDisabledLayout, binding_ypayEnabledLayout, ypayEnterManually);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
