/*
 * Binds the tooltip's pointer image and text views. inflate adds the layout's views to a required
 * parent and binds that parent as root, while bind checks both children on a view that already
 * holds them. The pointer is looked up first, so when both views are absent the error names the
 * pointer's id.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Children of the tooltip, merged into it: the pointer above the text body.
 */
public final class YpayViewTooltipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayTooltipPointer;

  @NonNull
  public final TextView ypayTooltipText;

  private YpayViewTooltipBinding(@NonNull View rootView, @NonNull ImageView ypayTooltipPointer,
      @NonNull TextView ypayTooltipText) {
    this.rootView = rootView;
    this.ypayTooltipPointer = ypayTooltipPointer;
    this.ypayTooltipText = ypayTooltipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_tooltip} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, so no views are added anywhere when the parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayTooltipPointer;
      ImageView ypayTooltipPointer = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipPointer == null) {
        break missingId;
      }

      id = R.id.ypayTooltipText;
      TextView ypayTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is kept as a plain View because these
      // children can sit under any parent type.
      return new YpayViewTooltipBinding(rootView, ypayTooltipPointer, ypayTooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
