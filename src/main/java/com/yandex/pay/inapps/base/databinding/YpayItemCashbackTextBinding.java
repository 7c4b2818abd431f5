/*
 * Wraps a layout whose root is a LinearLayout holding one required header TextView, either by
 * inflating that layout or by adopting a view tree that has already been inflated. inflate builds
 * the tree and always passes it to bind, which finds the header and creates the holder. A missing
 * header makes bind throw rather than return a holder with a null field.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayItemCashbackTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView yPayTextHeader;

  private YpayItemCashbackTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView yPayTextHeader) {
    this.rootView = rootView;
    this.yPayTextHeader = yPayTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use it for layout parameters
    // while attaching stays under the flag below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_cashback_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.yPayTextHeader;
      TextView yPayTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (yPayTextHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so any other root type fails here with a
      // ClassCastException.
      return new YpayItemCashbackTextBinding((LinearLayout) rootView, yPayTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
