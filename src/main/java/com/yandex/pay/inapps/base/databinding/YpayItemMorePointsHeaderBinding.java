/*
 * Holds the views of a header layout rooted in a LinearLayout with a single required TextView.
 * Callers either inflate the layout through inflate or hand an existing root to bind. Both paths
 * end in bind, so every instance has already had its header looked up and checked, and the fields
 * can be read without null checks.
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

public final class YpayItemMorePointsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView yPayMorePointsHeader;

  private YpayItemMorePointsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView yPayMorePointsHeader) {
    this.rootView = rootView;
    this.yPayMorePointsHeader = yPayMorePointsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemMorePointsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added manually afterwards, so calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_item_more_points_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemMorePointsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.yPayMorePointsHeader;
      TextView yPayMorePointsHeader = ViewBindings.findChildViewById(rootView, id);
      if (yPayMorePointsHeader == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded; the root must also be a LinearLayout for
      // the cast to work.
      return new YpayItemMorePointsHeaderBinding((LinearLayout) rootView, yPayMorePointsHeader);
    }
    // getResourceName turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
