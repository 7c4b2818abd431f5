/*
 * Holds typed references to the icon, container, subtext and title views, all found among the
 * children of one view. inflate adds the layout's views straight into the given parent and then
 * binds against that parent, so the parent becomes the binding's root. bind alone can wrap a view
 * whose children already exist. bind stops at the first id it cannot find and throws, so a binding
 * never holds a null view.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * Children of the main button,
     merged into the button itself: the title block (title and subline) and the small-size icon.
 */
public final class YpayViewMainButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ypayContainerMainbutton;

  @NonNull
  public final TextView ypayTitleSubtext;

  @NonNull
  public final TextView ypayTitleText;

  /**
   * Private, so every instance comes from bind, which has already checked all four views.
   */
  private YpayViewMainButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull LinearLayout ypayContainerMainbutton, @NonNull TextView ypayTitleSubtext,
      @NonNull TextView ypayTitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.ypayContainerMainbutton = ypayContainerMainbutton;
    this.ypayTitleSubtext = ypayTitleSubtext;
    this.ypayTitleText = ypayTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.ypay_view_main_button} views and add them as child views to
   * {@code parent}.
   */
  @NonNull
  public static YpayViewMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull does not stop a Java caller from passing null, and without
    // a parent there is nowhere to add the views or look them up.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns that parent, so its
    // result is not needed here.
    inflater.inflate(R.layout.ypay_view_main_button, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewMainButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ypayContainerMainbutton;
      LinearLayout ypayContainerMainbutton = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerMainbutton == null) {
        break missingId;
      }

      id = R.id.ypayTitleSubtext;
      TextView ypayTitleSubtext = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleSubtext == null) {
        break missingId;
      }

      id = R.id.ypayTitleText;
      TextView ypayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleText == null) {
        break missingId;
      }

      return new YpayViewMainButtonBinding(rootView, icon, ypayContainerMainbutton,
          ypayTitleSubtext, ypayTitleText);
    }
    // id still holds the last id assigned before the break, which is the first lookup that failed.
    // For example, if the icon is found but the container is not, the message names the
    // container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
