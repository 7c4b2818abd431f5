/*
 * Typed view references for the wizard settings screen, built by bind from a view whose root is a
 * ConstraintLayout: a back button, a main button and a list. bind resolves the three ids in
 * sequence and returns the binding only when all are present. The first null lookup leaves the
 * block and becomes an exception carrying that id's resource name, and the remaining ids are not
 * looked up.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the wizard settings screen: back, the list of values and the copy-all button.
 */
public final class YpayFragmentUserWizardSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayButtonBackWizardSettings;

  @NonNull
  public final MainButton ypayButtonCopyAllWizardSettings;

  @NonNull
  public final RecyclerView ypayRecyclerContentWizardSettings;

  private YpayFragmentUserWizardSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayButtonBackWizardSettings,
      @NonNull MainButton ypayButtonCopyAllWizardSettings,
      @NonNull RecyclerView ypayRecyclerContentWizardSettings) {
    this.rootView = rootView;
    this.ypayButtonBackWizardSettings = ypayButtonBackWizardSettings;
    this.ypayButtonCopyAllWizardSettings = ypayButtonCopyAllWizardSettings;
    this.ypayRecyclerContentWizardSettings = ypayRecyclerContentWizardSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentUserWizardSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_button_back_wizard_settings;
      BackButtonView ypayButtonBackWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayButtonBackWizardSettings == null) {
        break missingId;
      }

      id = R.id.ypay_button_copy_all_wizard_settings;
      MainButton ypayButtonCopyAllWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayButtonCopyAllWizardSettings == null) {
        break missingId;
      }

      id = R.id.ypay_recycler_content_wizard_settings;
      // The last lookup; passing it means all three checks succeeded, so the constructor below
      // never receives null.
      RecyclerView ypayRecyclerContentWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecyclerContentWizardSettings == null) {
        break missingId;
      }

      return new YpayFragmentUserWizardSettingsBinding((ConstraintLayout) rootView,
          ypayButtonBackWizardSettings, ypayButtonCopyAllWizardSettings,
          ypayRecyclerContentWizardSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with fixed leading text. For example, a
    // lacking copy button gives a message ending in id/ypay_button_copy_all_wizard_settings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
