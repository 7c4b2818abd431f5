/*
 * Typed access to the views of the ypay_base_card_delegate layout: card info text, card logo,
 * network-and-last-four text, cashback badge and radio accessory image under a root
 * ConstraintLayout. The inflate method builds the view and passes it to bind. The bind method
 * checks each child in turn and either returns a fully populated binding or throws naming the
 * first missing id.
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

public final class YpayBaseCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayCardInfo;

  @NonNull
  public final ImageView ypayCardLogo;

  @NonNull
  public final TextView ypayCardNetworkLast4;

  @NonNull
  public final CashbackBadgeView ypayCashbackBadge;

  @NonNull
  public final ImageView ypayRadioAccessoryState;

  private YpayBaseCardDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayCardInfo, @NonNull ImageView ypayCardLogo,
      @NonNull TextView ypayCardNetworkLast4, @NonNull CashbackBadgeView ypayCashbackBadge,
      @NonNull ImageView ypayRadioAccessoryState) {
    this.rootView = rootView;
    this.ypayCardInfo = ypayCardInfo;
    this.ypayCardLogo = ypayCardLogo;
    this.ypayCardNetworkLast4 = ypayCardNetworkLast4;
    this.ypayCashbackBadge = ypayCashbackBadge;
    this.ypayRadioAccessoryState = ypayRadioAccessoryState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayBaseCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the view is added to it only
    // when attachToParent is set. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.ypay_base_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayBaseCardDelegateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups (info, logo, last four, badge, accessory) decides which id is
      // reported. Only the first missing view is named, even if several are absent.
      id = R.id.ypayCardInfo;
      TextView ypayCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInfo == null) {
        break missingId;
      }

      id = R.id.ypayCardLogo;
      ImageView ypayCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardLogo == null) {
        break missingId;
      }

      id = R.id.ypayCardNetworkLast4;
      TextView ypayCardNetworkLast4 = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardNetworkLast4 == null) {
        break missingId;
      }

      id = R.id.ypayCashbackBadge;
      // The cashback badge is a CashbackBadgeView from this module. A plain view under this id in
      // the layout would fail on assignment, not through the missing-id path.
      CashbackBadgeView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBadge == null) {
        break missingId;
      }

      id = R.id.ypayRadioAccessoryState;
      ImageView ypayRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
      if (ypayRadioAccessoryState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only once all five children have
      // been resolved.
      return new YpayBaseCardDelegateBinding((ConstraintLayout) rootView, ypayCardInfo,
          ypayCardLogo, ypayCardNetworkLast4, ypayCashbackBadge, ypayRadioAccessoryState);
    }
    // The id still names the view whose lookup returned null. For example, when ypayCashbackBadge
    // is missing, the first three lookups have passed and the accessory lookup is skipped, so the
    // message names ypayCashbackBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
