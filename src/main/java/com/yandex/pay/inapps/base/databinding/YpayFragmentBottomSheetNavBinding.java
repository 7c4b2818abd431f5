/*
 * Wraps the bottom-sheet container layout. bind takes an already inflated view and finds the one
 * required fragment container child. It returns root and child as a binding, or throws with that
 * child's resource name.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Views of the bottom-sheet container. The root is the sheet container the navigator resizes
 * (id ypay_bottomsheet_container); the child hosts the sheet's own NavHostFragment.
 */
public final class YpayFragmentBottomSheetNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView ypayBottomsheetFragmentContainer;

  /**
   * Private, so instances come only from bind, which has already checked that both views are
   * present.
   */
  private YpayFragmentBottomSheetNavBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView ypayBottomsheetFragmentContainer) {
    this.rootView = rootView;
    this.ypayBottomsheetFragmentContainer = ypayBottomsheetFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBottomSheetNavBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays in scope for the error message after a
    // break.
    int id;
    missingId: {
      id = R.id.ypay_bottomsheet_fragment_container;
      FragmentContainerView ypayBottomsheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomsheetFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type throws
      // ClassCastException here rather than the missing-view error.
      return new YpayFragmentBottomSheetNavBinding((LinearLayout) rootView,
          ypayBottomsheetFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
