package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.R;

/**
 * One bank row of the bank list. The container is the root itself, so it needs no lookup.
 */
public final class YpayItemBankDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ypayItemBankContainerRoot;

  @NonNull
  public final ImageView ypayItemBankLogo;

  @NonNull
  public final TextView ypayItemBankTitle;

  private YpayItemBankDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ypayItemBankContainerRoot, @NonNull ImageView ypayItemBankLogo,
      @NonNull TextView ypayItemBankTitle) {
    this.rootView = rootView;
    this.ypayItemBankContainerRoot = ypayItemBankContainerRoot;
    this.ypayItemBankLogo = ypayItemBankLogo;
    this.ypayItemBankTitle = ypayItemBankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_bank_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout ypayItemBankContainerRoot = (ConstraintLayout) rootView;

      id = R.id.ypayItemBankLogo;
      ImageView ypayItemBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayItemBankTitle;
      TextView ypayItemBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankTitle == null) {
        break missingId;
      }

      return new YpayItemBankDelegateBinding((ConstraintLayout) rootView,
          ypayItemBankContainerRoot, ypayItemBankLogo, ypayItemBankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
