/*
 * Holds a LinearLayout root and the header text inside it, created either by inflate from
 * ypay_item_cashback_header or by bind on an existing view. bind has one required child; when it
 * is absent, bind throws with that id's resource name rather than returning.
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

/**
 * Header row of the cashback list.
 */
public final class YpayItemCashbackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextHeader;

  private YpayItemCashbackHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayTextHeader) {
    this.rootView = rootView;
    this.ypayTextHeader = ypayTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same order as the other item bindings: inflate without attaching, add by hand if asked, then
    // bind. The returned binding therefore always wraps the view that was just inflated.
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_text_header;
      TextView ypayTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextHeader == null) {
        break missingId;
      }

      // Reached only when the header text was found; the root cast needs a LinearLayout.
      return new YpayItemCashbackHeaderBinding((LinearLayout) rootView, ypayTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
