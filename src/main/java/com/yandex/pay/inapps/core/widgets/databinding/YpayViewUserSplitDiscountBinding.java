/*
 * Binds the split discount badge, a LinearLayout root with one text view. inflate builds a
 * standalone root, attaches it only on request and binds it. bind looks up the text and reuses the
 * root for the container field. Only the text lookup can fail, so the error path always names that
 * id.
 */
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
 * Split discount badge. The container is the root itself, so it needs no lookup.
 */
public final class YpayViewUserSplitDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypaySplitDiscountText;

  @NonNull
  public final LinearLayout ypaySplitImageContainerRoot;

  private YpayViewUserSplitDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypaySplitDiscountText, @NonNull LinearLayout ypaySplitImageContainerRoot) {
    this.rootView = rootView;
    this.ypaySplitDiscountText = ypaySplitDiscountText;
    this.ypaySplitImageContainerRoot = ypaySplitImageContainerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.ypay_view_user_split_discount, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypaySplitDiscountText;
      TextView ypaySplitDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitDiscountText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by its own id.
      // Casting rootView yields the very same object instead.
      LinearLayout ypaySplitImageContainerRoot = (LinearLayout) rootView;

      // ypaySplitImageContainerRoot and getRoot() therefore return the same view.
      return new YpayViewUserSplitDiscountBinding((LinearLayout) rootView, ypaySplitDiscountText,
          ypaySplitImageContainerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
