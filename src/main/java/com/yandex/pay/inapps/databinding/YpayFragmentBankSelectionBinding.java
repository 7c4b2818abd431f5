/*
 * Typed references to the bank selection screen, bound from an existing LinearLayout root: the
 * back button, two containers, the search field, the empty-result text, the bank list and the
 * reload button. bind checks all seven ids below the root in field order and builds the binding
 * only when every one is found, so no field is null. The first missing id aborts binding with an
 * exception naming it. getRoot returns the root already cast to LinearLayout.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the SBP bank choice: search, the bank list with its empty text, and the error block
 * with its reload button. The banks and error containers are shown one at a time.
 */
public final class YpayFragmentBankSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButtonView ypayBankSelectionButtonBack;

  @NonNull
  public final LinearLayout ypayBankSelectionContainerBanks;

  @NonNull
  public final LinearLayout ypayBankSelectionContainerError;

  @NonNull
  public final ContactEditText ypayBankSelectionEditSearching;

  @NonNull
  public final TextView ypayBankSelectionNoBanksFound;

  @NonNull
  public final RecyclerView ypayBankSelectionRecyclerBanks;

  @NonNull
  public final MainButton ypayBankSelectionReloadButton;

  /**
   * Private, so all seven views are known to be present before an instance exists.
   */
  private YpayFragmentBankSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonView ypayBankSelectionButtonBack,
      @NonNull LinearLayout ypayBankSelectionContainerBanks,
      @NonNull LinearLayout ypayBankSelectionContainerError,
      @NonNull ContactEditText ypayBankSelectionEditSearching,
      @NonNull TextView ypayBankSelectionNoBanksFound,
      @NonNull RecyclerView ypayBankSelectionRecyclerBanks,
      @NonNull MainButton ypayBankSelectionReloadButton) {
    this.rootView = rootView;
    this.ypayBankSelectionButtonBack = ypayBankSelectionButtonBack;
    this.ypayBankSelectionContainerBanks = ypayBankSelectionContainerBanks;
    this.ypayBankSelectionContainerError = ypayBankSelectionContainerError;
    this.ypayBankSelectionEditSearching = ypayBankSelectionEditSearching;
    this.ypayBankSelectionNoBanksFound = ypayBankSelectionNoBanksFound;
    this.ypayBankSelectionRecyclerBanks = ypayBankSelectionRecyclerBanks;
    this.ypayBankSelectionReloadButton = ypayBankSelectionReloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBankSelectionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when several are missing: the back button
      // first, the reload button last.
      id = R.id.ypay_bank_selection_button_back;
      BackButtonView ypayBankSelectionButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionButtonBack == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_container_banks;
      // findChildViewById searches all descendants of the root, so these views may be nested
      // inside the containers rather than being direct children.
      LinearLayout ypayBankSelectionContainerBanks = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionContainerBanks == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_container_error;
      LinearLayout ypayBankSelectionContainerError = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionContainerError == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_edit_searching;
      ContactEditText ypayBankSelectionEditSearching = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionEditSearching == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_no_banks_found;
      TextView ypayBankSelectionNoBanksFound = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionNoBanksFound == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_recycler_banks;
      RecyclerView ypayBankSelectionRecyclerBanks = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionRecyclerBanks == null) {
        break missingId;
      }

      id = R.id.ypay_bank_selection_reload_button;
      MainButton ypayBankSelectionReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionReloadButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; another root type fails here
      // with ClassCastException.
      return new YpayFragmentBankSelectionBinding((LinearLayout) rootView,
          ypayBankSelectionButtonBack, ypayBankSelectionContainerBanks,
          ypayBankSelectionContainerError, ypayBankSelectionEditSearching,
          ypayBankSelectionNoBanksFound, ypayBankSelectionRecyclerBanks,
          ypayBankSelectionReloadButton);
    }
    // For example, if the search field is missing, the first three lookups succeed, id is left at
    // ypay_bank_selection_edit_searching, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
