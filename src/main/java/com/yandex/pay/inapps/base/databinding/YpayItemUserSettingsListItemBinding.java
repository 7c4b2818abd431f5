/*
 * Binds a user-settings list row whose ConstraintLayout root holds a back image, a Space and three
 * text views. inflate creates the row and always calls bind, which checks the five children in a
 * fixed order and throws for the first one missing. The container field is not a separate child:
 * bind fills it with the root itself, so it and getRoot return the same object. A holder exists
 * only when all five children were found.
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

public final class YpayItemUserSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayButtonBackUserSettings;

  @NonNull
  public final ConstraintLayout ypayContainerRootUserSettings;

  @NonNull
  public final Space ypaySpacerUserSettings;

  @NonNull
  public final TextView ypayTextSubtitleUserSettings;

  @NonNull
  public final TextView ypayTextThirdTitleUserSettings;

  @NonNull
  public final TextView ypayTextTitleUserSettings;

  private YpayItemUserSettingsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayButtonBackUserSettings,
      @NonNull ConstraintLayout ypayContainerRootUserSettings, @NonNull Space ypaySpacerUserSettings,
      @NonNull TextView ypayTextSubtitleUserSettings,
      @NonNull TextView ypayTextThirdTitleUserSettings,
      @NonNull TextView ypayTextTitleUserSettings) {
    this.rootView = rootView;
    this.ypayButtonBackUserSettings = ypayButtonBackUserSettings;
    this.ypayContainerRootUserSettings = ypayContainerRootUserSettings;
    this.ypaySpacerUserSettings = ypaySpacerUserSettings;
    this.ypayTextSubtitleUserSettings = ypayTextSubtitleUserSettings;
    this.ypayTextThirdTitleUserSettings = ypayTextThirdTitleUserSettings;
    this.ypayTextTitleUserSettings = ypayTextTitleUserSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemUserSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout
    // parameters on the row; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_item_user_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemUserSettingsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order is back image, spacer, subtitle, third title, title; only the first absent one
      // in this order appears in the exception, for example a row missing spacer and title reports
      // the spacer.
      id = R.id.ypayButtonBackUserSettings;
      ImageView ypayButtonBackUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayButtonBackUserSettings == null) {
        break missingId;
      }

      // The container is the root view itself rather than a looked-up child, so no id is assigned
      // and no break can happen at this step; the cast still fails if the root is not a
      // ConstraintLayout.
      ConstraintLayout ypayContainerRootUserSettings = (ConstraintLayout) rootView;

      id = R.id.ypaySpacerUserSettings;
      // A view carrying this id that is not a Space fails with a ClassCastException here, not with
      // the missing-view error.
      Space ypaySpacerUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypaySpacerUserSettings == null) {
        break missingId;
      }

      id = R.id.ypayTextSubtitleUserSettings;
      TextView ypayTextSubtitleUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextSubtitleUserSettings == null) {
        break missingId;
      }

      id = R.id.ypayTextThirdTitleUserSettings;
      TextView ypayTextThirdTitleUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextThirdTitleUserSettings == null) {
        break missingId;
      }

      id = R.id.ypayTextTitleUserSettings;
      TextView ypayTextTitleUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextTitleUserSettings == null) {
        break missingId;
      }

      // rootView and ypayContainerRootUserSettings are passed as the same object under two names.
      return new YpayItemUserSettingsListItemBinding((ConstraintLayout) rootView,
          ypayButtonBackUserSettings, ypayContainerRootUserSettings, ypaySpacerUserSettings,
          ypayTextSubtitleUserSettings, ypayTextThirdTitleUserSettings, ypayTextTitleUserSettings);
    }
    // Reached only through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
