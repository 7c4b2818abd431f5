/*
 * Typed references to the cart summary's LinearLayout root and its seven child views: total and
 * sum text, plus the split-discount group of annotation, title, sum, container and divider. bind
 * resolves all seven ids in a fixed order and returns only once every one is found. The first
 * missing id stops the search and is reported by resource name in the thrown exception. There is
 * no inflate; the binding takes a view that already exists.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Views of the cart summary included by ypay_fragment_cart: the total line and the optional
 * split-discount block with its divider.
 */
public final class YpayViewCartSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayCartSummaryAnnotationDiscount;

  /**
   * Must exist in the layout even when the split discount is not shown: bind requires it, so the
   * block can only be hidden, not left out.
   */
  @NonNull
  public final LinearLayout ypayCartSummaryContainerSplitDiscount;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; like the container,
   * bind requires it.
   */
  @NonNull
  public final View ypayCartSummaryDivider;

  @NonNull
  public final TextView ypayCartSummaryTextSum;

  @NonNull
  public final TextView ypayCartSummaryTextSumDiscount;

  @NonNull
  public final TextView ypayCartSummaryTextTitleDiscount;

  @NonNull
  public final TextView ypayCartSummaryTextTotal;

  private YpayViewCartSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayCartSummaryAnnotationDiscount,
      @NonNull LinearLayout ypayCartSummaryContainerSplitDiscount,
      @NonNull View ypayCartSummaryDivider, @NonNull TextView ypayCartSummaryTextSum,
      @NonNull TextView ypayCartSummaryTextSumDiscount,
      @NonNull TextView ypayCartSummaryTextTitleDiscount,
      @NonNull TextView ypayCartSummaryTextTotal) {
    this.rootView = rootView;
    this.ypayCartSummaryAnnotationDiscount = ypayCartSummaryAnnotationDiscount;
    this.ypayCartSummaryContainerSplitDiscount = ypayCartSummaryContainerSplitDiscount;
    this.ypayCartSummaryDivider = ypayCartSummaryDivider;
    this.ypayCartSummaryTextSum = ypayCartSummaryTextSum;
    this.ypayCartSummaryTextSumDiscount = ypayCartSummaryTextSumDiscount;
    this.ypayCartSummaryTextTitleDiscount = ypayCartSummaryTextTitleDiscount;
    this.ypayCartSummaryTextTotal = ypayCartSummaryTextTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCartSummaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break, the throw below reads it, so the reported id is
    // always the one whose lookup failed.
    int id;
    missingId: {
      id = R.id.ypay_cart_summary_annotation_discount;
      TextView ypayCartSummaryAnnotationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryAnnotationDiscount == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary_container_split_discount;
      LinearLayout ypayCartSummaryContainerSplitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryContainerSplitDiscount == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary_divider;
      View ypayCartSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryDivider == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary_text_sum;
      TextView ypayCartSummaryTextSum = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryTextSum == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary_text_sum_discount;
      TextView ypayCartSummaryTextSumDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryTextSumDiscount == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary_text_title_discount;
      TextView ypayCartSummaryTextTitleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryTextTitleDiscount == null) {
        break missingId;
      }

      // The last of seven checks, made in the order the fields are declared. For example, a layout
      // missing both the divider and the total reports only the divider, because the divider
      // lookup breaks first.
      id = R.id.ypay_cart_summary_text_total;
      TextView ypayCartSummaryTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummaryTextTotal == null) {
        break missingId;
      }

      return new YpayViewCartSummaryBinding((LinearLayout) rootView,
          ypayCartSummaryAnnotationDiscount, ypayCartSummaryContainerSplitDiscount,
          ypayCartSummaryDivider, ypayCartSummaryTextSum, ypayCartSummaryTextSumDiscount,
          ypayCartSummaryTextTitleDiscount, ypayCartSummaryTextTotal);
    }
    // getResourceName yields the full name, e.g. one ending in id/ypay_cart_summary_text_total,
    // which is concatenated after the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
