/*
 * Typed references to the billing email screen's back button, email field and main button, bound
 * from an already inflated ConstraintLayout root. bind looks each one up by id below the root in
 * that order and returns a binding only when all three exist. Otherwise it throws an exception
 * naming the first missing id, so the fields are never null.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the billing email screen: back, the email field and the continue button.
 */
public final class YpayFragmentAddBillingEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final ContactEditText ypayEmailInput;

  @NonNull
  public final MainButton ypayMainButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private YpayFragmentAddBillingEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull ContactEditText ypayEmailInput,
      @NonNull MainButton ypayMainButton) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayEmailInput = ypayEmailInput;
    this.ypayMainButton = ypayMainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentAddBillingEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_email_input;
      ContactEditText ypayEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayEmailInput == null) {
        break missingId;
      }

      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new YpayFragmentAddBillingEmailBinding((ConstraintLayout) rootView, ypayBackButton,
          ypayEmailInput, ypayMainButton);
    }
    // id is the last value assigned before the break. For example, with the back button present
    // and the email field absent, the message names ypay_email_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
