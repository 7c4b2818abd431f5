/*
 * Binds a wizard-settings list row whose ConstraintLayout root contains a copy image, a Space and
 * two text views. inflate builds the row and delegates to bind, which searches for each child in
 * turn and throws a NullPointerException naming the first id it cannot find. The container field
 * receives the root itself, not a child, so it always equals getRoot. Fields are therefore either
 * all set or no holder is created.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayItemWizardSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayButtonCopyWizardSettings;

  @NonNull
  public final ConstraintLayout ypayContainerRootWizardSettings;

  @NonNull
  public final Space ypaySpacerWizardSettings;

  @NonNull
  public final TextView ypayTextSubtitleWizardSettings;

  @NonNull
  public final TextView ypayTextTitleWizardSettings;

  private YpayItemWizardSettingsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayButtonCopyWizardSettings,
      @NonNull ConstraintLayout ypayContainerRootWizardSettings,
      @NonNull Space ypaySpacerWizardSettings,
      @NonNull TextView ypayTextSubtitleWizardSettings,
      @NonNull TextView ypayTextTitleWizardSettings) {
    this.rootView = rootView;
    this.ypayButtonCopyWizardSettings = ypayButtonCopyWizardSettings;
    this.ypayContainerRootWizardSettings = ypayContainerRootWizardSettings;
    this.ypaySpacerWizardSettings = ypaySpacerWizardSettings;
    this.ypayTextSubtitleWizardSettings = ypayTextSubtitleWizardSettings;
    this.ypayTextTitleWizardSettings = ypayTextTitleWizardSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemWizardSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only on request, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_wizard_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemWizardSettingsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go copy image, spacer, subtitle, title; with, say, only the title absent, three
      // lookups succeed and id still holds the title id at the break.
      id = R.id.ypayButtonCopyWizardSettings;
      ImageView ypayButtonCopyWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayButtonCopyWizardSettings == null) {
        break missingId;
      }

      // This step reuses the root instead of searching, so it assigns no id and cannot break; it
      // throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ypayContainerRootWizardSettings = (ConstraintLayout) rootView;

      id = R.id.ypaySpacerWizardSettings;
      // If the view with this id is some other class than Space, the assignment throws a
      // ClassCastException rather than breaking.
      Space ypaySpacerWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypaySpacerWizardSettings == null) {
        break missingId;
      }

      id = R.id.ypayTextSubtitleWizardSettings;
      TextView ypayTextSubtitleWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextSubtitleWizardSettings == null) {
        break missingId;
      }

      id = R.id.ypayTextTitleWizardSettings;
      TextView ypayTextTitleWizardSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextTitleWizardSettings == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as the container field.
      return new YpayItemWizardSettingsListItemBinding((ConstraintLayout) rootView,
          ypayButtonCopyWizardSettings, ypayContainerRootWizardSettings, ypaySpacerWizardSettings,
          ypayTextSubtitleWizardSettings, ypayTextTitleWizardSettings);
    }
    // Converts the id of the first missing child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
