/*
 * Binds the six child views of a plan item to typed fields. inflate adds the layout's views to the
 * given parent and then hands the parent to bind, so the parent is the root this binding returns.
 * bind looks the children up by id in a fixed order and stops at the first one absent, whose
 * resource name goes into the exception.
 */
package com.yandex.pay.inapps.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;
import com.yandex.pay.inapps.feature.splitview.parts.progress.SplitProgressView;

/**
 * Children of one split plan item, merged into it: term, loan, fee,
     first-pay and state lines and the payments progress.
 */
public final class YpayViewSplitItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayPlanFee;

  @NonNull
  public final TextView ypayPlanFirstPay;

  @NonNull
  public final TextView ypayPlanLoan;

  @NonNull
  public final TextView ypayPlanSplitViewState;

  @NonNull
  public final TextView ypayPlanTerm;

  @NonNull
  public final SplitProgressView ypayProgressView;

  private YpayViewSplitItemBinding(@NonNull View rootView, @NonNull TextView ypayPlanFee,
      @NonNull TextView ypayPlanFirstPay, @NonNull TextView ypayPlanLoan,
      @NonNull TextView ypayPlanSplitViewState, @NonNull TextView ypayPlanTerm,
      @NonNull SplitProgressView ypayProgressView) {
    this.rootView = rootView;
    this.ypayPlanFee = ypayPlanFee;
    this.ypayPlanFirstPay = ypayPlanFirstPay;
    this.ypayPlanLoan = ypayPlanLoan;
    this.ypayPlanSplitViewState = ypayPlanSplitViewState;
    this.ypayPlanTerm = ypayPlanTerm;
    this.ypayProgressView = ypayProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_split_item} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a Java caller can still pass null; this check stops
    // before inflating and names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not kept and
    // bind then searches parent itself.
    inflater.inflate(R.layout.ypay_view_split_item, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitItemBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below instead of
    // returning.
    missingId: {
      id = R.id.ypayPlanFee;
      TextView ypayPlanFee = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlanFee == null) {
        break missingId;
      }

      id = R.id.ypayPlanFirstPay;
      TextView ypayPlanFirstPay = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlanFirstPay == null) {
        break missingId;
      }

      id = R.id.ypayPlanLoan;
      TextView ypayPlanLoan = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlanLoan == null) {
        break missingId;
      }

      id = R.id.ypayPlanSplitViewState;
      TextView ypayPlanSplitViewState = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlanSplitViewState == null) {
        break missingId;
      }

      id = R.id.ypayPlanTerm;
      TextView ypayPlanTerm = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlanTerm == null) {
        break missingId;
      }

      id = R.id.ypayProgressView;
      SplitProgressView ypayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressView == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view.
      return new YpayViewSplitItemBinding(rootView, ypayPlanFee, ypayPlanFirstPay, ypayPlanLoan,
          ypayPlanSplitViewState, ypayPlanTerm, ypayProgressView);
    }
    // getResourceName gives the full package:type/entry name of the id last tried, e.g. one ending
    // in id/ypayPlanLoan when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
