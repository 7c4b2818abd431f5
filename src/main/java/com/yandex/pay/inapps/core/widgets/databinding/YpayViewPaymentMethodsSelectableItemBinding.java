/*
 * Binds the three layers of a selectable payment-method item as plain View references, so any view
 * class may serve as each layer. inflate merges the layout into the supplied parent and binds
 * against it, which makes the parent the root. bind can also be called on an item whose children
 * already exist. Lookups run in the order container, selection border, background, and the first
 * one missing aborts with an exception naming its id.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Layers of a selectable carousel item, merged into the item: background,
     content plate and selection border.
 */
public final class YpayViewPaymentMethodsSelectableItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ypayInappItemContainer;

  @NonNull
  public final View ypayInappssBackgroundSelectionBorder;

  @NonNull
  public final View ypayInappssBackgroundView;

  /**
   * All three fields are typed View, so callers can change visibility, background or state, but
   * need a cast for anything class-specific.
   */
  private YpayViewPaymentMethodsSelectableItemBinding(@NonNull View rootView,
      @NonNull View ypayInappItemContainer, @NonNull View ypayInappssBackgroundSelectionBorder,
      @NonNull View ypayInappssBackgroundView) {
    this.rootView = rootView;
    this.ypayInappItemContainer = ypayInappItemContainer;
    this.ypayInappssBackgroundSelectionBorder = ypayInappssBackgroundSelectionBorder;
    this.ypayInappssBackgroundView = ypayInappssBackgroundView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_payment_methods_selectable_item} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewPaymentMethodsSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation does not stop a null at run time, and the views must
    // land in an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_payment_methods_selectable_item, parent);
    // Binds against parent, not the inflate result, because the item's views now sit directly
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static YpayViewPaymentMethodsSelectableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayInappItemContainer;
      View ypayInappItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappItemContainer == null) {
        break missingId;
      }

      id = R.id.ypayInappssBackgroundSelectionBorder;
      View ypayInappssBackgroundSelectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappssBackgroundSelectionBorder == null) {
        break missingId;
      }

      id = R.id.ypayInappssBackgroundView;
      View ypayInappssBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappssBackgroundView == null) {
        break missingId;
      }

      return new YpayViewPaymentMethodsSelectableItemBinding(rootView, ypayInappItemContainer,
          ypayInappssBackgroundSelectionBorder, ypayInappssBackgroundView);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns that
    // id into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
