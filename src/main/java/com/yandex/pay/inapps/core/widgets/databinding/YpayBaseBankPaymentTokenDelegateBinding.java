/*
 * Typed access to the views of the ypay_base_bank_payment_token_delegate layout: a cashback badge,
 * a logo, a radio accessory image, a title and a subtitle under a root ConstraintLayout. The
 * inflate method creates the layout and passes it to bind. The bind method resolves the five
 * children in a fixed order and fails on the first absent one, so a returned binding never holds a
 * missing view.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.CashbackBadgeView;
import com.yandex.pay.inapps.core.widgets.R;

public final class YpayBaseBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CashbackBadgeView ypaySbpTokenBadgeCashback;

  @NonNull
  public final ImageView ypaySbpTokenLogo;

  @NonNull
  public final ImageView ypaySbpTokenRadioAccessory;

  @NonNull
  public final TextView ypaySbpTokenSubtitle;

  @NonNull
  public final TextView ypaySbpTokenTitle;

  private YpayBaseBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CashbackBadgeView ypaySbpTokenBadgeCashback, @NonNull ImageView ypaySbpTokenLogo,
      @NonNull ImageView ypaySbpTokenRadioAccessory, @NonNull TextView ypaySbpTokenSubtitle,
      @NonNull TextView ypaySbpTokenTitle) {
    this.rootView = rootView;
    this.ypaySbpTokenBadgeCashback = ypaySbpTokenBadgeCashback;
    this.ypaySbpTokenLogo = ypaySbpTokenLogo;
    this.ypaySbpTokenRadioAccessory = ypaySbpTokenRadioAccessory;
    this.ypaySbpTokenSubtitle = ypaySbpTokenSubtitle;
    this.ypaySbpTokenTitle = ypaySbpTokenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayBaseBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params. The view is attached
    // afterwards only if requested, so a null parent together with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.ypay_base_bank_payment_token_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayBaseBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in the order badge, logo, radio accessory, subtitle, title. Each one
      // overwrites id before searching, so at any break id names exactly the view that was not
      // found.
      id = R.id.ypaySbpTokenBadgeCashback;
      // The found view is assigned to the declared type without a check. If the layout puts a view
      // of another class under this id, the mismatch surfaces as a ClassCastException here rather
      // than as the missing-view error.
      CashbackBadgeView ypaySbpTokenBadgeCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenBadgeCashback == null) {
        break missingId;
      }

      id = R.id.ypaySbpTokenLogo;
      ImageView ypaySbpTokenLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenLogo == null) {
        break missingId;
      }

      id = R.id.ypaySbpTokenRadioAccessory;
      ImageView ypaySbpTokenRadioAccessory = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenRadioAccessory == null) {
        break missingId;
      }

      id = R.id.ypaySbpTokenSubtitle;
      TextView ypaySbpTokenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenSubtitle == null) {
        break missingId;
      }

      id = R.id.ypaySbpTokenTitle;
      TextView ypaySbpTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found. A root of
      // another class fails here even when all five children exist.
      return new YpayBaseBankPaymentTokenDelegateBinding((ConstraintLayout) rootView,
          ypaySbpTokenBadgeCashback, ypaySbpTokenLogo, ypaySbpTokenRadioAccessory,
          ypaySbpTokenSubtitle, ypaySbpTokenTitle);
    }
    // The resource name of the id left by the failed lookup goes into the message. For example, if
    // ypaySbpTokenLogo is absent, the badge has already been found, the later three are never
    // searched, and the message names the logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
