/*
 * Binds the nine required child views of the summary layout to typed fields, so callers reach each
 * one without repeated lookups. inflate adds the layout to the given parent and then calls bind on
 * that parent, which makes the parent the root of the binding. bind looks up each child by id in a
 * fixed order. It builds the binding only when all of them are found; otherwise it stops at the
 * first absent id and throws NullPointerException naming it.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.discounts.UserSplitDiscountView;

public final class YpayViewSummaryBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view created by the
   * inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView yPaySummaryTextDiscountedSum;

  @NonNull
  public final TextView yPaySummaryViewDot2;

  @NonNull
  public final ImageView ypayCardItemAccessoryImage;

  @NonNull
  public final LinearLayout ypayContainerLabel;

  @NonNull
  public final UserSplitDiscountView ypaySummaryViewSplitDiscount;

  @NonNull
  public final TextView ypayTitleCountProducts;

  @NonNull
  public final TextView ypayTitleDot;

  @NonNull
  public final TextView ypayTitleMerchant;

  @NonNull
  public final TextView ypayTotal;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a
   * binding is ever null.
   */
  private YpayViewSummaryBinding(@NonNull View rootView,
      @NonNull TextView yPaySummaryTextDiscountedSum, @NonNull TextView yPaySummaryViewDot2,
      @NonNull ImageView ypayCardItemAccessoryImage, @NonNull LinearLayout ypayContainerLabel,
      @NonNull UserSplitDiscountView ypaySummaryViewSplitDiscount,
      @NonNull TextView ypayTitleCountProducts, @NonNull TextView ypayTitleDot,
      @NonNull TextView ypayTitleMerchant, @NonNull TextView ypayTotal) {
    this.rootView = rootView;
    this.yPaySummaryTextDiscountedSum = yPaySummaryTextDiscountedSum;
    this.yPaySummaryViewDot2 = yPaySummaryViewDot2;
    this.ypayCardItemAccessoryImage = ypayCardItemAccessoryImage;
    this.ypayContainerLabel = ypayContainerLabel;
    this.ypaySummaryViewSplitDiscount = ypaySummaryViewSplitDiscount;
    this.ypayTitleCountProducts = ypayTitleCountProducts;
    this.ypayTitleDot = ypayTitleDot;
    this.ypayTitleMerchant = ypayTitleMerchant;
    this.ypayTotal = ypayTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time. This test makes a null parent fail here with a named
    // message instead of deeper in inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflated views are attached to it. The returned view is ignored
    // and parent is bound instead, so every lookup searches the parent's subtree.
    inflater.inflate(R.layout.ypay_view_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed; the message below is built from it.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching its end returns a
    // binding. Because the order is fixed, only the first absent id is reported when several are
    // missing.
    missingId: {
      id = R.id.yPaySummaryTextDiscountedSum;
      // findChildViewById searches the children of rootView and yields null when no view has this
      // id.
      TextView yPaySummaryTextDiscountedSum = ViewBindings.findChildViewById(rootView, id);
      if (yPaySummaryTextDiscountedSum == null) {
        break missingId;
      }

      id = R.id.yPaySummaryViewDot2;
      TextView yPaySummaryViewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (yPaySummaryViewDot2 == null) {
        break missingId;
      }

      id = R.id.ypay_card_item_accessory_image;
      ImageView ypayCardItemAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardItemAccessoryImage == null) {
        break missingId;
      }

      id = R.id.ypay_container_label;
      LinearLayout ypayContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerLabel == null) {
        break missingId;
      }

      id = R.id.ypaySummaryViewSplitDiscount;
      UserSplitDiscountView ypaySummaryViewSplitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummaryViewSplitDiscount == null) {
        break missingId;
      }

      id = R.id.ypay_title_count_products;
      TextView ypayTitleCountProducts = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleCountProducts == null) {
        break missingId;
      }

      id = R.id.ypay_title_dot;
      TextView ypayTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleDot == null) {
        break missingId;
      }

      id = R.id.ypay_title_merchant;
      TextView ypayTitleMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleMerchant == null) {
        break missingId;
      }

      id = R.id.ypay_total;
      TextView ypayTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayTotal == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new YpayViewSummaryBinding(rootView, yPaySummaryTextDiscountedSum, yPaySummaryViewDot2,
          ypayCardItemAccessoryImage, ypayContainerLabel, ypaySummaryViewSplitDiscount,
          ypayTitleCountProducts, ypayTitleDot, ypayTitleMerchant, ypayTotal);
    }
    // Converts the numeric id into its full resource name, such as package:id/ypay_total, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
