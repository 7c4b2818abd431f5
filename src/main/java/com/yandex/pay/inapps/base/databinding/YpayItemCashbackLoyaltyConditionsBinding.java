/*
 * Typed access to the loyalty conditions text of a cashback row, under a LinearLayout root. The
 * row comes either from inflate, or from bind on a view already created. inflate uses
 * ypay_item_cashback_loyalty_conditions, adds the view to parent only when attachToParent is true,
 * and binds it. With the one id absent, bind throws and no binding is made.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Row with the loyalty conditions link of the cashback list.
 */
public final class YpayItemCashbackLoyaltyConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextLoyaltyConditions;

  private YpayItemCashbackLoyaltyConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayTextLoyaltyConditions) {
    this.rootView = rootView;
    this.ypayTextLoyaltyConditions = ypayTextLoyaltyConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with parent given, the root gets its layout
    // params from parent but stays detached until the addView below.
    View root = inflater.inflate(R.layout.ypay_item_cashback_loyalty_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_text_loyalty_conditions;
      TextView ypayTextLoyaltyConditions = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextLoyaltyConditions == null) {
        break missingId;
      }

      return new YpayItemCashbackLoyaltyConditionsBinding((LinearLayout) rootView,
          ypayTextLoyaltyConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
