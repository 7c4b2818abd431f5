/*
 * Maps the cart screen's layout to typed fields, including the summary block as a nested binding.
 * bind looks up six children in their declared order and stops at the first one not found,
 * throwing with its resource name. The binding is built only when all six are present. The caller
 * inflates the view and passes it in.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the cart screen. The summary block is an included layout and is exposed as its own
 * binding.
 */
public final class YpayFragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayCartBackButton;

  @NonNull
  public final MainButton ypayCartMainButton;

  @NonNull
  public final RecyclerView ypayCartRecyclerData;

  @NonNull
  public final NestedScrollView ypayCartScrollView;

  /**
   * The summary is held as its own binding, so its inner views are reached through ypayCartSummary
   * rather than through fields of this class.
   */
  @NonNull
  public final YpayViewCartSummaryBinding ypayCartSummary;

  @NonNull
  public final TextView ypayTextviewMerchantInfo;

  private YpayFragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayCartBackButton, @NonNull MainButton ypayCartMainButton,
      @NonNull RecyclerView ypayCartRecyclerData, @NonNull NestedScrollView ypayCartScrollView,
      @NonNull YpayViewCartSummaryBinding ypayCartSummary,
      @NonNull TextView ypayTextviewMerchantInfo) {
    this.rootView = rootView;
    this.ypayCartBackButton = ypayCartBackButton;
    this.ypayCartMainButton = ypayCartMainButton;
    this.ypayCartRecyclerData = ypayCartRecyclerData;
    this.ypayCartScrollView = ypayCartScrollView;
    this.ypayCartSummary = ypayCartSummary;
    this.ypayTextviewMerchantInfo = ypayTextviewMerchantInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id of the view being sought, so the message after a break names it; for example, a
    // missing scroll view leaves id at ypay_cart_scroll_view.
    int id;
    missingId: {
      id = R.id.ypay_cart_back_button;
      BackButtonView ypayCartBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_cart_main_button;
      MainButton ypayCartMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_cart_recycler_data;
      RecyclerView ypayCartRecyclerData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartRecyclerData == null) {
        break missingId;
      }

      id = R.id.ypay_cart_scroll_view;
      NestedScrollView ypayCartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartScrollView == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary;
      // Typed only as View; the included layout's inner views are mapped by its own binding's bind
      // below.
      View ypayCartSummary = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummary == null) {
        break missingId;
      }
      // The nested bind runs before the merchant info lookup, so any failure inside it surfaces
      // here, before the merchant info text view is checked.
      YpayViewCartSummaryBinding binding_ypayCartSummary = YpayViewCartSummaryBinding.bind(ypayCartSummary);

      id = R.id.ypay_textview_merchant_info;
      TextView ypayTextviewMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewMerchantInfo == null) {
        break missingId;
      }

      // All six views were found at this point; the root cast assumes the layout's root is a
      // ConstraintLayout.
      return new YpayFragmentCartBinding((ConstraintLayout) rootView, ypayCartBackButton,
          ypayCartMainButton, ypayCartRecyclerData, ypayCartScrollView, binding_ypayCartSummary,
          ypayTextviewMerchantInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
