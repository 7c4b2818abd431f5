/*
 * Gives typed access to the cashback pay-card info layout: a limit text, two accrued-points
 * titles, two header rows, a limit box and a separator view. bind looks up all seven children of a
 * given root in declaration order and throws a NullPointerException naming the first one absent.
 * Unlike the carousel bindings, this binding keeps its root as a plain View. inflate does not
 * create a new root: it inflates the layout straight into the caller's parent and then binds that
 * parent, so the parent itself becomes getRoot().
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

public final class YpayItemCashbackPaycardInfoBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, so bind needs no cast and accepts any root
   * that holds the seven IDs.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView limitInfo;

  @NonNull
  public final TextView yPayAccruedPointsTitle;

  @NonNull
  public final TextView yPayAccruedPointsTitle2;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader2;

  @NonNull
  public final LinearLayout ypayCashbackLimitBox;

  /**
   * Typed as View, so the lookup accepts whatever view class carries this ID.
   */
  @NonNull
  public final View ypaySeparator;

  private YpayItemCashbackPaycardInfoBinding(@NonNull View rootView, @NonNull TextView limitInfo,
      @NonNull TextView yPayAccruedPointsTitle, @NonNull TextView yPayAccruedPointsTitle2,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader2,
      @NonNull LinearLayout ypayCashbackLimitBox, @NonNull View ypaySeparator) {
    this.rootView = rootView;
    this.limitInfo = limitInfo;
    this.yPayAccruedPointsTitle = yPayAccruedPointsTitle;
    this.yPayAccruedPointsTitle2 = yPayAccruedPointsTitle2;
    this.yPayCashbackLinearLayoutHeader = yPayCashbackLinearLayoutHeader;
    this.yPayCashbackLinearLayoutHeader2 = yPayCashbackLinearLayoutHeader2;
    this.ypayCashbackLimitBox = ypayCashbackLimitBox;
    this.ypaySeparator = ypaySeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackPaycardInfoBinding bind(@NonNull View rootView) {
    // "id" always holds the last looked-up ID so the error can name the missing view.
    int id;
    // Lookups stop at the first null. For example, if limitInfo is present but
    // yPayAccruedPointsTitle2 is not, id holds that title's ID when the block is left, and the
    // remaining four IDs are never checked.
    missingId: {
      id = R.id.limitInfo;
      TextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle;
      TextView yPayAccruedPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle2;
      TextView yPayAccruedPointsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle2 == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader;
      LinearLayout yPayCashbackLinearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader2;
      LinearLayout yPayCashbackLinearLayoutHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader2 == null) {
        break missingId;
      }

      id = R.id.ypayCashbackLimitBox;
      LinearLayout ypayCashbackLimitBox = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackLimitBox == null) {
        break missingId;
      }

      id = R.id.ypaySeparator;
      View ypaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (ypaySeparator == null) {
        break missingId;
      }

      return new YpayItemCashbackPaycardInfoBinding(rootView, limitInfo, yPayAccruedPointsTitle,
          yPayAccruedPointsTitle2, yPayCashbackLinearLayoutHeader, yPayCashbackLinearLayoutHeader2,
          ypayCashbackLimitBox, ypaySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates {@code R.layout.ypay_item_cashback_paycard_info} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayItemCashbackPaycardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails fast with the parameter's
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That is why bind receives parent rather than the inflate result, and why the lookups search
    // the parent's children.
    inflater.inflate(R.layout.ypay_item_cashback_paycard_info, parent);
    return bind(parent);
  }
}
