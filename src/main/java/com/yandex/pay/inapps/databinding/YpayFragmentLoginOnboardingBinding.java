/*
 * Typed references to the login onboarding's two main buttons, bound from an already inflated
 * ConstraintLayout root. bind finds the log-in button, then the return button, and builds the
 * binding only when both exist. Otherwise it throws an exception naming the first missing id.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the login onboarding: the log-in button and the button that returns to the store.
 */
public final class YpayFragmentLoginOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayInappLoginButtonLogin;

  @NonNull
  public final MainButton ypayInappLoginButtonReturn;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private YpayFragmentLoginOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayInappLoginButtonLogin,
      @NonNull MainButton ypayInappLoginButtonReturn) {
    this.rootView = rootView;
    this.ypayInappLoginButtonLogin = ypayInappLoginButtonLogin;
    this.ypayInappLoginButtonReturn = ypayInappLoginButtonReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentLoginOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_inapp_login_button_login;
      MainButton ypayInappLoginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappLoginButtonLogin == null) {
        break missingId;
      }

      id = R.id.ypay_inapp_login_button_return;
      MainButton ypayInappLoginButtonReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappLoginButtonReturn == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new YpayFragmentLoginOnboardingBinding((ConstraintLayout) rootView,
          ypayInappLoginButtonLogin, ypayInappLoginButtonReturn);
    }
    // If both buttons are missing, id still holds the log-in button's id, because the first failed
    // lookup breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
