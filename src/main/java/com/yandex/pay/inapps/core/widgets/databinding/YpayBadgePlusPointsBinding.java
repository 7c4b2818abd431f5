/*
 * Typed access to the views of the ypay_badge_plus_points layout: a badge image and a badge text
 * inside a root LinearLayout. The inflate method builds the layout and then always goes through
 * bind. The bind method looks up each required child by id and throws if one is missing, so a
 * returned binding always has all fields set.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

public final class YpayBadgePlusPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ypayBadgeImage;

  @NonNull
  public final LinearLayout ypayBadgeMainContainer;

  @NonNull
  public final TextView ypayBadgeText;

  private YpayBadgePlusPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ypayBadgeImage, @NonNull LinearLayout ypayBadgeMainContainer,
      @NonNull TextView ypayBadgeText) {
    this.rootView = rootView;
    this.ypayBadgeImage = ypayBadgeImage;
    this.ypayBadgeMainContainer = ypayBadgeMainContainer;
    this.ypayBadgeText = ypayBadgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayBadgePlusPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that its layout params come from parent
    // without adding it. The view is added manually only when attachToParent is true, which means
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ypay_badge_plus_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayBadgePlusPointsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ypay_badge_image;
      ImageView ypayBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayBadgeImage == null) {
        break missingId;
      }

      // The main container is not looked up by id; it is the root view itself, cast to
      // LinearLayout. The root passed to bind must therefore be a LinearLayout, and both
      // ypayBadgeMainContainer and getRoot refer to the same view.
      LinearLayout ypayBadgeMainContainer = (LinearLayout) rootView;

      id = R.id.ypay_badge_text;
      TextView ypayBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (ypayBadgeText == null) {
        break missingId;
      }

      return new YpayBadgePlusPointsBinding((LinearLayout) rootView, ypayBadgeImage,
          ypayBadgeMainContainer, ypayBadgeText);
    }
    // Reached only through a break, with id still set to the view that was not found. For example,
    // if ypay_badge_image is absent, the text lookup never runs and the message names the image
    // id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
