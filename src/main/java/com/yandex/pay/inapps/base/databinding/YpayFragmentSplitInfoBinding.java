/*
 * Holds typed references to the split info screen's root and its three required children, a button
 * and two text views. bind resolves them by id in the order the fields are declared and stops at
 * the first one not found, throwing with that id's resource name. Otherwise it returns a binding
 * whose getRoot is the root cast to ConstraintLayout.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the split info screen: the title set from state, the link and the close button.
 */
public final class YpayFragmentSplitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final TextView ypayTextviewLink;

  @NonNull
  public final TextView ypayTextviewTitle;

  private YpayFragmentSplitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayMainButton, @NonNull TextView ypayTextviewLink,
      @NonNull TextView ypayTextviewTitle) {
    this.rootView = rootView;
    this.ypayMainButton = ypayMainButton;
    this.ypayTextviewLink = ypayTextviewLink;
    this.ypayTextviewTitle = ypayTextviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentSplitInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so breaking out of this block leaves the throw below
    // with the exact id that failed. For example, if only ypay_textview_link is absent, the button
    // is found, the link lookup breaks, and the title is never searched.
    missingId: {
      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_textview_link;
      TextView ypayTextviewLink = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewLink == null) {
        break missingId;
      }

      id = R.id.ypay_textview_title;
      TextView ypayTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewTitle == null) {
        break missingId;
      }

      return new YpayFragmentSplitInfoBinding((ConstraintLayout) rootView, ypayMainButton,
          ypayTextviewLink, ypayTextviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
