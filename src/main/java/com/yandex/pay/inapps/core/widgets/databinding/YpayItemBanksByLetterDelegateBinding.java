package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * One letter group of the bank list: the letter and the nested list of that letter's banks.
 */
public final class YpayItemBanksByLetterDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ypayRecyclerBankList;

  @NonNull
  public final TextView ypayTextBankLetter;

  private YpayItemBanksByLetterDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ypayRecyclerBankList, @NonNull TextView ypayTextBankLetter) {
    this.rootView = rootView;
    this.ypayRecyclerBankList = ypayRecyclerBankList;
    this.ypayTextBankLetter = ypayTextBankLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_banks_by_letter_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayRecyclerBankList;
      RecyclerView ypayRecyclerBankList = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecyclerBankList == null) {
        break missingId;
      }

      id = R.id.ypayTextBankLetter;
      TextView ypayTextBankLetter = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextBankLetter == null) {
        break missingId;
      }

      return new YpayItemBanksByLetterDelegateBinding((LinearLayout) rootView,
          ypayRecyclerBankList, ypayTextBankLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
