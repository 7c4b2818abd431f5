/*
 * Binds a bottom bar layout whose ConstraintLayout root holds a main button, an agreement text,
 * two plus-related custom views and a frame container, all required. inflate creates the bar and
 * always passes it to bind. bind looks up the five children in order, remembering each id so the
 * exception names the first one missing, and only then fills the root container field with the
 * root itself. A holder is built only when every child is present and of the expected class.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.PlusTrialView;
import com.yandex.pay.inapps.core.widgets.view.PlusView;

public final class YpayViewBottomBarWithAgrementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayButton;

  @NonNull
  public final TextView ypayLicenseAgreementText;

  @NonNull
  public final PlusTrialView ypayPlusTrialView;

  @NonNull
  public final PlusView ypayPlusView;

  @NonNull
  public final FrameLayout ypayPlusViewContainer;

  @NonNull
  public final ConstraintLayout ypayRootContainer;

  private YpayViewBottomBarWithAgrementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayButton, @NonNull TextView ypayLicenseAgreementText,
      @NonNull PlusTrialView ypayPlusTrialView, @NonNull PlusView ypayPlusView,
      @NonNull FrameLayout ypayPlusViewContainer, @NonNull ConstraintLayout ypayRootContainer) {
    this.rootView = rootView;
    this.ypayButton = ypayButton;
    this.ypayLicenseAgreementText = ypayLicenseAgreementText;
    this.ypayPlusTrialView = ypayPlusTrialView;
    this.ypayPlusView = ypayPlusView;
    this.ypayPlusViewContainer = ypayPlusViewContainer;
    this.ypayRootContainer = ypayRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBottomBarWithAgrementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the bar the parent's layout parameters; attaching
    // happens below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_view_bottom_bar_with_agrement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBottomBarWithAgrementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks is button, agreement text, trial view, plus view, container; for a bar
      // missing both the trial view and the container, only the trial view id is reported.
      id = R.id.ypayButton;
      // findChildViewById returns whatever view has the id; if it is not a MainButton, this
      // assignment throws a ClassCastException instead of reaching the null check.
      MainButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      id = R.id.ypayLicenseAgreementText;
      TextView ypayLicenseAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (ypayLicenseAgreementText == null) {
        break missingId;
      }

      id = R.id.ypayPlusTrialView;
      PlusTrialView ypayPlusTrialView = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusTrialView == null) {
        break missingId;
      }

      id = R.id.ypayPlusView;
      PlusView ypayPlusView = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusView == null) {
        break missingId;
      }

      id = R.id.ypayPlusViewContainer;
      // The container is searched among the root's children like the other views, so it is
      // separate from the root even though it holds a plus view in name only as far as this code
      // shows.
      FrameLayout ypayPlusViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusViewContainer == null) {
        break missingId;
      }

      // Assigned after all lookups succeed, from the root rather than by id, so it cannot cause a
      // break and always equals rootView.
      ConstraintLayout ypayRootContainer = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as the root container field, both pointing to
      // the same ConstraintLayout.
      return new YpayViewBottomBarWithAgrementBinding((ConstraintLayout) rootView, ypayButton,
          ypayLicenseAgreementText, ypayPlusTrialView, ypayPlusView, ypayPlusViewContainer,
          ypayRootContainer);
    }
    // Only reached after a break; id then holds the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
