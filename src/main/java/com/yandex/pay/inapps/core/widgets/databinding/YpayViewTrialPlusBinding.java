/*
 * Binds the trial layout, whose root is a LinearLayout holding the toggle and the points text.
 * Unlike the merged bindings, inflate creates a standalone root, lets the caller decide whether to
 * attach it, and then binds against that root. bind casts the root and fails on the first missing
 * id, checking the toggle before the text.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;
import com.yandex.pay.inapps.core.widgets.SwitchToggle;

/**
 * Plus trial offer: the points text and the trial toggle.
 */
public final class YpayViewTrialPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchToggle trialToggle;

  @NonNull
  public final TextView ypayPlusPointsReturn;

  private YpayViewTrialPlusBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchToggle trialToggle, @NonNull TextView ypayPlusPointsReturn) {
    this.rootView = rootView;
    this.trialToggle = trialToggle;
    this.ypayPlusPointsReturn = ypayPlusPointsReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewTrialPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the root. Attachment
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.ypay_view_trial_plus, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent even though the parameter is @Nullable; with
      // a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewTrialPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trialToggle;
      SwitchToggle trialToggle = ViewBindings.findChildViewById(rootView, id);
      if (trialToggle == null) {
        break missingId;
      }

      id = R.id.ypayPlusPointsReturn;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new YpayViewTrialPlusBinding((LinearLayout) rootView, trialToggle,
          ypayPlusPointsReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
