/*
 * Gives the user settings screen typed access to its back button, list and title, resolved once in
 * bind from an inflated view whose root must be a ConstraintLayout. Missing children are reported
 * one at a time: bind throws for the first id it cannot find, so a layout lacking both list and
 * title names only the list.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;

/**
 * Views of the user settings screen: back, the title (tapping it unlocks wizard settings) and
 * the settings list.
 */
public final class YpayFragmentUserSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayButtonBackSettings;

  /**
   * Exposed as the bare RecyclerView; the binding sets no adapter or layout manager, so the caller
   * must.
   */
  @NonNull
  public final RecyclerView ypayRecyclerSettings;

  @NonNull
  public final TextView ypayTextTitleSettings;

  /**
   * Private: the only caller is bind, which passes non-null views only.
   */
  private YpayFragmentUserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayButtonBackSettings, @NonNull RecyclerView ypayRecyclerSettings,
      @NonNull TextView ypayTextTitleSettings) {
    this.rootView = rootView;
    this.ypayButtonBackSettings = ypayButtonBackSettings;
    this.ypayRecyclerSettings = ypayRecyclerSettings;
    this.ypayTextTitleSettings = ypayTextTitleSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentUserSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_button_back_settings;
      BackButtonView ypayButtonBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayButtonBackSettings == null) {
        break missingId;
      }

      id = R.id.ypay_recycler_settings;
      RecyclerView ypayRecyclerSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecyclerSettings == null) {
        break missingId;
      }

      id = R.id.ypay_text_title_settings;
      TextView ypayTextTitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextTitleSettings == null) {
        break missingId;
      }

      return new YpayFragmentUserSettingsBinding((ConstraintLayout) rootView,
          ypayButtonBackSettings, ypayRecyclerSettings, ypayTextTitleSettings);
    }
    // Reached only by a break. getResourceName needs a valid resource id, which holds here because
    // id was last set from one of the R.id constants above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
