/*
 * Binds the failed payment result layout, rooted in a ConstraintLayout, to eight typed child
 * views, including a list and a bottom bar with a return button. bind resolves each id beneath the
 * root in field order. A missing view aborts with a NullPointerException naming its id, while a
 * view of the wrong class aborts with ClassCastException. Only a full set of views reaches the
 * private constructor, so an instance always has every field populated.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

public final class YpayFragmentPaymentResultFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MainButton, a project widget, so the view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MainButton ypayBackToShopButton;

  @NonNull
  public final LinearLayout ypayBottomBar;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final AvatarView ypayHeaderAvatar;

  /**
   * Plain View, so any view class with this id passes bind.
   */
  @NonNull
  public final View ypayHeaderSpace;

  @NonNull
  public final ImageView ypayLogo;

  /**
   * bind only checks that this RecyclerView exists. No adapter or layout manager is set here, so
   * the list shows nothing until something else configures it.
   */
  @NonNull
  public final RecyclerView ypayPaymentResultRecycler;

  /**
   * A TextView that bind requires, like every other field. A layout variant without it cannot be
   * bound.
   */
  @NonNull
  public final TextView ypayUnknownErrorTextviewSessionId;

  /**
   * Private, and called only by bind after all eight lookups succeed, so no argument is null. Its
   * parameter order mirrors the fields and the call in bind.
   */
  private YpayFragmentPaymentResultFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayBackToShopButton, @NonNull LinearLayout ypayBottomBar,
      @NonNull ImageView ypayClose, @NonNull AvatarView ypayHeaderAvatar,
      @NonNull View ypayHeaderSpace, @NonNull ImageView ypayLogo,
      @NonNull RecyclerView ypayPaymentResultRecycler,
      @NonNull TextView ypayUnknownErrorTextviewSessionId) {
    this.rootView = rootView;
    this.ypayBackToShopButton = ypayBackToShopButton;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayClose = ypayClose;
    this.ypayHeaderAvatar = ypayHeaderAvatar;
    this.ypayHeaderSpace = ypayHeaderSpace;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentResultRecycler = ypayPaymentResultRecycler;
    this.ypayUnknownErrorTextviewSessionId = ypayUnknownErrorTextviewSessionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentResultFailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Each failed null check breaks with id holding the id just tried. For example, a missing
    // recycler leaves id as R.id.ypayPaymentResultRecycler, and the session-id text is never
    // searched.
    missingId: {
      id = R.id.ypayBackToShopButton;
      MainButton ypayBackToShopButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackToShopButton == null) {
        break missingId;
      }

      id = R.id.ypayBottomBar;
      LinearLayout ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypayClose;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayHeaderAvatar;
      AvatarView ypayHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.ypayHeaderSpace;
      View ypayHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderSpace == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypayPaymentResultRecycler;
      RecyclerView ypayPaymentResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultRecycler == null) {
        break missingId;
      }

      id = R.id.ypayUnknownErrorTextviewSessionId;
      TextView ypayUnknownErrorTextviewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTextviewSessionId == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is checked only here, after every child lookup, so a
      // wrong root type fails last.
      return new YpayFragmentPaymentResultFailBinding((ConstraintLayout) rootView,
          ypayBackToShopButton, ypayBottomBar, ypayClose, ypayHeaderAvatar, ypayHeaderSpace,
          ypayLogo, ypayPaymentResultRecycler, ypayUnknownErrorTextviewSessionId);
    }
    // The resource name turns the numeric id into the full entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
