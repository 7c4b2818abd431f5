/*
 * Typed references to the new card screen's six views, bound from an already inflated
 * ConstraintLayout root. bind finds them in alphabetical field order, from the error text to the
 * save-card label, not in their order on screen. It returns a binding only when all six are
 * present, so callers can use any field without null checks. The first missing id stops binding
 * and is reported in the thrown exception.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.YPayCheckBox;

/**
 * Views of the new card screen: back, the card input, the error line, the save-card checkbox
 * with its label and the continue button.
 */
public final class YpayFragmentNewCardChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayErrorTextView;

  @NonNull
  public final BackButtonView ypayNewCardButtonBack;

  @NonNull
  public final MainButton ypayNewCardButtonContinue;

  @NonNull
  public final YPayCheckBox ypayNewCardCheckSaveCard;

  @NonNull
  public final CardInputViewV2 ypayNewCardInputData;

  @NonNull
  public final TextView ypayNewCardTextSaveCard;

  /**
   * Private. The arguments follow the field order, and bind passes the views it found in that same
   * order.
   */
  private YpayFragmentNewCardChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayErrorTextView, @NonNull BackButtonView ypayNewCardButtonBack,
      @NonNull MainButton ypayNewCardButtonContinue, @NonNull YPayCheckBox ypayNewCardCheckSaveCard,
      @NonNull CardInputViewV2 ypayNewCardInputData, @NonNull TextView ypayNewCardTextSaveCard) {
    this.rootView = rootView;
    this.ypayErrorTextView = ypayErrorTextView;
    this.ypayNewCardButtonBack = ypayNewCardButtonBack;
    this.ypayNewCardButtonContinue = ypayNewCardButtonContinue;
    this.ypayNewCardCheckSaveCard = ypayNewCardCheckSaveCard;
    this.ypayNewCardInputData = ypayNewCardInputData;
    this.ypayNewCardTextSaveCard = ypayNewCardTextSaveCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNewCardChallengeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on failure, it identifies the view just searched for.
    int id;
    missingId: {
      // Each lookup searches the whole subtree below the root, so a view nested in a child group
      // is found as well.
      id = R.id.ypay_error_text_view;
      TextView ypayErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorTextView == null) {
        break missingId;
      }

      id = R.id.ypay_new_card_button_back;
      BackButtonView ypayNewCardButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewCardButtonBack == null) {
        break missingId;
      }

      id = R.id.ypay_new_card_button_continue;
      MainButton ypayNewCardButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewCardButtonContinue == null) {
        break missingId;
      }

      id = R.id.ypay_new_card_check_save_card;
      YPayCheckBox ypayNewCardCheckSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewCardCheckSaveCard == null) {
        break missingId;
      }

      // findChildViewById returns the found view cast to the declared type. A view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      id = R.id.ypay_new_card_input_data;
      CardInputViewV2 ypayNewCardInputData = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewCardInputData == null) {
        break missingId;
      }

      id = R.id.ypay_new_card_text_save_card;
      TextView ypayNewCardTextSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewCardTextSaveCard == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type throws ClassCastException.
      return new YpayFragmentNewCardChallengeBinding((ConstraintLayout) rootView, ypayErrorTextView,
          ypayNewCardButtonBack, ypayNewCardButtonContinue, ypayNewCardCheckSaveCard,
          ypayNewCardInputData, ypayNewCardTextSaveCard);
    }
    // For example, with the back button present but the continue button absent, id holds
    // ypay_new_card_button_continue and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
