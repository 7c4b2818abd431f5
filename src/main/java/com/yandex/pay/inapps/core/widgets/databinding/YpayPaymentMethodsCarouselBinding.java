/*
 * Exposes the RecyclerView of the payment methods carousel layout. inflate writes the layout's
 * views straight into the given parent and then binds the parent, so getRoot() returns the
 * caller's own container and the recycler is looked up inside it. Called on its own, bind works on
 * any root that already holds a view with that ID, and otherwise throws a NullPointerException
 * naming it.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

public final class YpayPaymentMethodsCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private YpayPaymentMethodsCarouselBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayPaymentMethodsCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new YpayPaymentMethodsCarouselBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates {@code R.layout.ypay_payment_methods_carousel} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayPaymentMethodsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the annotation does not stop a null at runtime, and it
    // fails before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_payment_methods_carousel, parent);
    return bind(parent);
  }
}
