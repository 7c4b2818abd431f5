/*
 * Binds the SMS code layout's views to typed fields. bind looks up nine children by id in a fixed
 * order and stops at the first one missing, so when several are absent the error names only the
 * earliest. The private constructor runs only after every lookup succeeds, so all public fields
 * are non-null for the binding's whole life. The root view must be a ConstraintLayout, because
 * bind casts it to one and getRoot returns it.
 */
package com.yandex.pay.inapps.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Views of the SMS code screen: the code field and the retry line, each under its own shimmer,
 * the subtitle with the phone number, back and the return button.
 */
public final class YpayFragmentTfaCodeChallengeBinding implements ViewBinding {
  /**
   * Holds the same view that bind received. getRoot returns it, so the caller attaches this view,
   * not one of the children below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final EditText ypayCodeChallengeInput;

  @NonNull
  public final TextView ypayCodeChallengeSubtitle;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final ImageView ypayRetryIcon;

  @NonNull
  public final TextView ypayRetryTextView;

  @NonNull
  public final LinearLayout ypayRetryView;

  @NonNull
  public final ShimmerFrameLayout ypayShimmerCodeInput;

  @NonNull
  public final ShimmerFrameLayout ypayShimmerRetryView;

  private YpayFragmentTfaCodeChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull EditText ypayCodeChallengeInput,
      @NonNull TextView ypayCodeChallengeSubtitle, @NonNull MainButton ypayMainButton,
      @NonNull ImageView ypayRetryIcon, @NonNull TextView ypayRetryTextView,
      @NonNull LinearLayout ypayRetryView, @NonNull ShimmerFrameLayout ypayShimmerCodeInput,
      @NonNull ShimmerFrameLayout ypayShimmerRetryView) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayCodeChallengeInput = ypayCodeChallengeInput;
    this.ypayCodeChallengeSubtitle = ypayCodeChallengeSubtitle;
    this.ypayMainButton = ypayMainButton;
    this.ypayRetryIcon = ypayRetryIcon;
    this.ypayRetryTextView = ypayRetryTextView;
    this.ypayRetryView = ypayRetryView;
    this.ypayShimmerCodeInput = ypayShimmerCodeInput;
    this.ypayShimmerRetryView = ypayShimmerRetryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentTfaCodeChallengeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view whose lookup failed.
    int id;
    // Each null check breaks out of this block to the single throw after it. Only a full run of
    // the block reaches the return.
    missingId: {
      // findChildViewById searches below rootView and skips rootView itself. It returns null when
      // rootView is not a ViewGroup, so every view must be a descendant of the root.
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_code_challenge_input;
      EditText ypayCodeChallengeInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayCodeChallengeInput == null) {
        break missingId;
      }

      id = R.id.ypay_code_challenge_subtitle;
      TextView ypayCodeChallengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCodeChallengeSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_retry_icon;
      ImageView ypayRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayRetryIcon == null) {
        break missingId;
      }

      id = R.id.ypay_retry_text_view;
      TextView ypayRetryTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayRetryTextView == null) {
        break missingId;
      }

      id = R.id.ypay_retry_view;
      LinearLayout ypayRetryView = ViewBindings.findChildViewById(rootView, id);
      if (ypayRetryView == null) {
        break missingId;
      }

      // The shimmer wrappers are separate views from what they wrap, and each is checked on its
      // own. A layout holding the input but not its shimmer still fails here.
      id = R.id.ypay_shimmer_code_input;
      ShimmerFrameLayout ypayShimmerCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerCodeInput == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_retry_view;
      ShimmerFrameLayout ypayShimmerRetryView = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerRetryView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, since several share a type.
      // Swapping the two ShimmerFrameLayout values, or the two TextViews, would still compile but
      // bind the wrong views. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new YpayFragmentTfaCodeChallengeBinding((ConstraintLayout) rootView, ypayBackButton,
          ypayCodeChallengeInput, ypayCodeChallengeSubtitle, ypayMainButton, ypayRetryIcon,
          ypayRetryTextView, ypayRetryView, ypayShimmerCodeInput, ypayShimmerRetryView);
    }
    // getResourceName gives the id's full package-qualified name. Since the id came from a view
    // lookup, it is a resource of this package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
