/*
 * Binds a single-line contact field under a ConstraintLayout root: an EditText with hint and error
 * texts, a clear indicator image, a background view and a Space named horizontalGuideline. inflate
 * creates the tree from R.layout.ypay_view_contact_field_input_empty without attaching it,
 * optionally adds it to parent, then calls bind. bind treats the root itself as contentRoot and
 * looks up six children by id, throwing on the first one that is absent.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayViewContactFieldInputEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root instead of finding a child, so
   * getRoot and this field both refer to one view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final Space horizontalGuideline;

  @NonNull
  public final ImageView ypayClearIndicator;

  @NonNull
  public final View ypayEditTextBackground;

  @NonNull
  public final TextView ypayInputError;

  @NonNull
  public final TextView ypayInputHint;

  @NonNull
  public final EditText ypayInputText;

  private YpayViewContactFieldInputEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull Space horizontalGuideline,
      @NonNull ImageView ypayClearIndicator, @NonNull View ypayEditTextBackground,
      @NonNull TextView ypayInputError, @NonNull TextView ypayInputHint,
      @NonNull EditText ypayInputText) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.horizontalGuideline = horizontalGuideline;
    this.ypayClearIndicator = ypayClearIndicator;
    this.ypayEditTextBackground = ypayEditTextBackground;
    this.ypayInputError = ypayInputError;
    this.ypayInputHint = ypayInputHint;
    this.ypayInputText = ypayInputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewContactFieldInputEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so its layout params come from parent
    // while the caller decides on attachment; when attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ypay_view_contact_field_input_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewContactFieldInputEmptyBinding bind(@NonNull View rootView) {

    // Requires a ConstraintLayout root; any other view type throws ClassCastException here, before
    // the id checks run.
    ConstraintLayout contentRoot = (ConstraintLayout) rootView;

    int id;
    // The checks run in this order: horizontalGuideline, clear indicator, background, error, hint,
    // text. For example, if both ypayInputError and ypayInputText are absent, the message names
    // ypayInputError because it is checked first.
    missingId: {
      id = R.id.horizontalGuideline;
      Space horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.ypayClearIndicator;
      ImageView ypayClearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ypayClearIndicator == null) {
        break missingId;
      }

      id = R.id.ypayEditTextBackground;
      View ypayEditTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayEditTextBackground == null) {
        break missingId;
      }

      id = R.id.ypayInputError;
      TextView ypayInputError = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputError == null) {
        break missingId;
      }

      id = R.id.ypayInputHint;
      TextView ypayInputHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputHint == null) {
        break missingId;
      }

      id = R.id.ypayInputText;
      EditText ypayInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputText == null) {
        break missingId;
      }

      return new YpayViewContactFieldInputEmptyBinding((ConstraintLayout) rootView, contentRoot,
          horizontalGuideline, ypayClearIndicator, ypayEditTextBackground, ypayInputError,
          ypayInputHint, ypayInputText);
    }
    // This line is reached only through a break, so id is always set; the message carries the
    // resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
