/*
 * Binds a layout that is a single TextView, so the root doubles as the only view and bind is just
 * a cast with no id lookup. inflate builds the view from ypay_item_cashback_bottom_text,
 * optionally adds it to the parent, then binds it.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;

/**
 * Closing note of the cashback list. The root is the text itself.
 */
public final class YpayItemCashbackBottomTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YpayItemCashbackBottomTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackBottomTextBinding bind(@NonNull View rootView) {
    // A root that is not a TextView fails here with ClassCastException.
    return new YpayItemCashbackBottomTextBinding((TextView) rootView);
  }
}
