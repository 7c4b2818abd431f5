package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Plus points line under the pay button: title, points text and the "why" hint.
 */
public final class YpayViewBasementPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayPlusPointReturnWhy;

  @NonNull
  public final TextView ypayPlusPointsReturn;

  @NonNull
  public final TextView ypayTitleReturn;

  private YpayViewBasementPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayPlusPointReturnWhy, @NonNull TextView ypayPlusPointsReturn,
      @NonNull TextView ypayTitleReturn) {
    this.rootView = rootView;
    this.ypayPlusPointReturnWhy = ypayPlusPointReturnWhy;
    this.ypayPlusPointsReturn = ypayPlusPointsReturn;
    this.ypayTitleReturn = ypayTitleReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBasementPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_basement_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBasementPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayPlusPointReturnWhy;
      TextView ypayPlusPointReturnWhy = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointReturnWhy == null) {
        break missingId;
      }

      id = R.id.ypayPlusPointsReturn;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      id = R.id.ypayTitleReturn;
      TextView ypayTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleReturn == null) {
        break missingId;
      }

      return new YpayViewBasementPlusBinding((LinearLayout) rootView, ypayPlusPointReturnWhy,
          ypayPlusPointsReturn, ypayTitleReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
