/*
 * Binds a payment summary row: an icon, a label and a text, an accessory image, a Flow helper, and
 * a ShimmerFrameLayout with three plain views named for the icon, label and text. inflate attaches
 * the layout into a parent the caller supplies and binds against that parent, so the row uses the
 * caller's container as its root. bind resolves nine ids in a fixed order and throws on the first
 * absent one, so a returned binding has no null fields.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.inapps.base.R;

public final class YpayViewPaymentSnippetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow textFlow;

  @NonNull
  public final ImageView ypayAccessoryImage;

  @NonNull
  public final ImageView ypayIcon;

  @NonNull
  public final TextView ypayLabel;

  /**
   * ShimmerFrameLayout comes from the imported shimmer library; the three ypayShimmer views are
   * found by the same lookup against rootView as the content views.
   */
  @NonNull
  public final ShimmerFrameLayout ypayShimmer;

  @NonNull
  public final View ypayShimmerIcon;

  @NonNull
  public final View ypayShimmerLabel;

  @NonNull
  public final View ypayShimmerText;

  @NonNull
  public final TextView ypayText;

  private YpayViewPaymentSnippetBinding(@NonNull View rootView, @NonNull Flow textFlow,
      @NonNull ImageView ypayAccessoryImage, @NonNull ImageView ypayIcon,
      @NonNull TextView ypayLabel, @NonNull ShimmerFrameLayout ypayShimmer,
      @NonNull View ypayShimmerIcon, @NonNull View ypayShimmerLabel, @NonNull View ypayShimmerText,
      @NonNull TextView ypayText) {
    this.rootView = rootView;
    this.textFlow = textFlow;
    this.ypayAccessoryImage = ypayAccessoryImage;
    this.ypayIcon = ypayIcon;
    this.ypayLabel = ypayLabel;
    this.ypayShimmer = ypayShimmer;
    this.ypayShimmerIcon = ypayShimmerIcon;
    this.ypayShimmerLabel = ypayShimmerLabel;
    this.ypayShimmerText = ypayShimmerText;
    this.ypayText = ypayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPaymentSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is mandatory: it receives the inflated views and is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate overload is used, so its return value is not needed.
    inflater.inflate(R.layout.ypay_view_payment_snippet, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewPaymentSnippetBinding bind(@NonNull View rootView) {

    int id;
    // Order: flow, accessory image, icon, label, shimmer container, shimmer icon, shimmer label,
    // shimmer text, text. id is updated before each lookup, so if only ypay_shimmer_label is
    // absent, the exception names it after the first six lookups succeed.
    missingId: {
      id = R.id.textFlow;
      Flow textFlow = ViewBindings.findChildViewById(rootView, id);
      if (textFlow == null) {
        break missingId;
      }

      id = R.id.ypay_accessory_image;
      ImageView ypayAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccessoryImage == null) {
        break missingId;
      }

      id = R.id.ypay_icon;
      ImageView ypayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayIcon == null) {
        break missingId;
      }

      id = R.id.ypay_label;
      TextView ypayLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayLabel == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer;
      ShimmerFrameLayout ypayShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmer == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_icon;
      View ypayShimmerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerIcon == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_label;
      View ypayShimmerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerLabel == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_text;
      View ypayShimmerText = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerText == null) {
        break missingId;
      }

      id = R.id.ypay_text;
      TextView ypayText = ViewBindings.findChildViewById(rootView, id);
      if (ypayText == null) {
        break missingId;
      }

      return new YpayViewPaymentSnippetBinding(rootView, textFlow, ypayAccessoryImage, ypayIcon,
          ypayLabel, ypayShimmer, ypayShimmerIcon, ypayShimmerLabel, ypayShimmerText, ypayText);
    }
    // Reached only through a break; reports the full resource name of the failed id instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
