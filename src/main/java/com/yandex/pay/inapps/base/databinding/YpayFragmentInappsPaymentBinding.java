/*
 * Holds typed references to the child views of the in-app payment screen layout, whose root is an
 * InterceptTouchConstraintLayout. The static bind method is the only way to get an instance. It
 * walks a fixed list of resource ids, finds each view beneath the given root, and passes all of
 * them plus the cast root to the private constructor. If any id has no matching view, bind stops
 * at the first gap and throws a NullPointerException naming that id, so a caller never receives a
 * partly filled binding. Every field is final and set once, at bind time.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.BlendingGradientView;
import com.yandex.pay.inapps.core.widgets.view.HostAppIconView;
import com.yandex.pay.inapps.core.widgets.view.TooltipView;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView;

public final class YpayFragmentInappsPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is exposed through getRoot with its concrete
   * layout type rather than as a plain View.
   */
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  /**
   * Found through R.id.ypay_cardview, whose snake-case spelling differs from this field's name. A
   * layout edit must keep that id, not the field name, in step with the lookup in bind.
   */
  @NonNull
  public final CardView ypayCardview;

  @NonNull
  public final BlendingGradientView ypayInappsGradientBackground;

  @NonNull
  public final TooltipView ypayInappsLoginTooltipView;

  @NonNull
  public final TextView ypayInappsPaymentAmountText;

  @NonNull
  public final BackButtonView ypayInappsPaymentBackButton;

  /**
   * Declared as FrameLayout, so the view carrying this id must be a FrameLayout or a subclass. Any
   * other class fails in bind with a ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final FrameLayout ypayInappsPaymentButtonLogin;

  @NonNull
  public final MainButton ypayInappsPaymentButtonPay;

  @NonNull
  public final PaymentMethodCarouselView ypayInappsPaymentCarousel;

  @NonNull
  public final TextView ypayInappsPaymentCartText;

  @NonNull
  public final ConstraintLayout ypayInappsPaymentContainerBottom;

  @NonNull
  public final LinearLayout ypayInappsPaymentContainerCart;

  @NonNull
  public final ConstraintLayout ypayInappsPaymentContainerData;

  @NonNull
  public final HostAppIconView ypayInappsPaymentHostAppIcon;

  @NonNull
  public final ImageView ypayInappsPaymentLogo;

  @NonNull
  public final TextView ypayInappsPaymentTextLicense;

  @NonNull
  public final ImageView ypayInappsPaymentToCartImage;

  @NonNull
  public final AvatarView ypayInappsPaymentViewAvatar;

  /**
   * A Space draws nothing, but bind still requires it. Removing it from the layout makes binding
   * throw like any other missing view.
   */
  @NonNull
  public final Space ypayInappsSpacerStatusbar;

  /**
   * Private, and called only by bind after every lookup has succeeded, so all nineteen arguments
   * are non-null here. The argument order matches the field order and the call in bind, so adding
   * a view means changing all three places together.
   */
  private YpayFragmentInappsPaymentBinding(@NonNull InterceptTouchConstraintLayout rootView,
      @NonNull CardView ypayCardview, @NonNull BlendingGradientView ypayInappsGradientBackground,
      @NonNull TooltipView ypayInappsLoginTooltipView,
      @NonNull TextView ypayInappsPaymentAmountText,
      @NonNull BackButtonView ypayInappsPaymentBackButton,
      @NonNull FrameLayout ypayInappsPaymentButtonLogin,
      @NonNull MainButton ypayInappsPaymentButtonPay,
      @NonNull PaymentMethodCarouselView ypayInappsPaymentCarousel,
      @NonNull TextView ypayInappsPaymentCartText,
      @NonNull ConstraintLayout ypayInappsPaymentContainerBottom,
      @NonNull LinearLayout ypayInappsPaymentContainerCart,
      @NonNull ConstraintLayout ypayInappsPaymentContainerData,
      @NonNull HostAppIconView ypayInappsPaymentHostAppIcon,
      @NonNull ImageView ypayInappsPaymentLogo, @NonNull TextView ypayInappsPaymentTextLicense,
      @NonNull ImageView ypayInappsPaymentToCartImage,
      @NonNull AvatarView ypayInappsPaymentViewAvatar, @NonNull Space ypayInappsSpacerStatusbar) {
    this.rootView = rootView;
    this.ypayCardview = ypayCardview;
    this.ypayInappsGradientBackground = ypayInappsGradientBackground;
    this.ypayInappsLoginTooltipView = ypayInappsLoginTooltipView;
    this.ypayInappsPaymentAmountText = ypayInappsPaymentAmountText;
    this.ypayInappsPaymentBackButton = ypayInappsPaymentBackButton;
    this.ypayInappsPaymentButtonLogin = ypayInappsPaymentButtonLogin;
    this.ypayInappsPaymentButtonPay = ypayInappsPaymentButtonPay;
    this.ypayInappsPaymentCarousel = ypayInappsPaymentCarousel;
    this.ypayInappsPaymentCartText = ypayInappsPaymentCartText;
    this.ypayInappsPaymentContainerBottom = ypayInappsPaymentContainerBottom;
    this.ypayInappsPaymentContainerCart = ypayInappsPaymentContainerCart;
    this.ypayInappsPaymentContainerData = ypayInappsPaymentContainerData;
    this.ypayInappsPaymentHostAppIcon = ypayInappsPaymentHostAppIcon;
    this.ypayInappsPaymentLogo = ypayInappsPaymentLogo;
    this.ypayInappsPaymentTextLicense = ypayInappsPaymentTextLicense;
    this.ypayInappsPaymentToCartImage = ypayInappsPaymentToCartImage;
    this.ypayInappsPaymentViewAvatar = ypayInappsPaymentViewAvatar;
    this.ypayInappsSpacerStatusbar = ypayInappsSpacerStatusbar;
  }

  /**
   * Covariant override of ViewBinding.getRoot. It returns the same view that was passed to bind,
   * typed as InterceptTouchConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this layout. Each lookup uses ViewBindings.findChildViewById,
   * which searches the root's descendants, so the root's own id is never matched. The generic
   * result is assigned to a typed local, so a view with the right id but an incompatible class
   * throws ClassCastException at that line instead of returning null.
   */
  @NonNull
  public static YpayFragmentInappsPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // The labeled block lets any failed lookup skip the return with a single break. Since id is
    // reassigned before each lookup, it holds the missing view's id whenever control reaches the
    // code after the block.
    missingId: {
      id = R.id.ypay_cardview;
      CardView ypayCardview = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardview == null) {
        break missingId;
      }

      // Lookups run in field declaration order and only the first missing view is reported. Fixing
      // one missing id can therefore reveal the next one on the following run.
      id = R.id.ypayInappsGradientBackground;
      BlendingGradientView ypayInappsGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsGradientBackground == null) {
        break missingId;
      }

      id = R.id.ypayInappsLoginTooltipView;
      TooltipView ypayInappsLoginTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsLoginTooltipView == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentAmountText;
      TextView ypayInappsPaymentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentAmountText == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentBackButton;
      BackButtonView ypayInappsPaymentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentBackButton == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentButtonLogin;
      FrameLayout ypayInappsPaymentButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentButtonLogin == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentButtonPay;
      MainButton ypayInappsPaymentButtonPay = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentButtonPay == null) {
        break missingId;
      }

      // Example: if the carousel is absent, the seven earlier checks pass and id becomes
      // R.id.ypayInappsPaymentCarousel. The null test then breaks out, and the error names that
      // id. The cart text and later views are never looked up.
      id = R.id.ypayInappsPaymentCarousel;
      PaymentMethodCarouselView ypayInappsPaymentCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentCarousel == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentCartText;
      TextView ypayInappsPaymentCartText = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentCartText == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentContainerBottom;
      ConstraintLayout ypayInappsPaymentContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentContainerBottom == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentContainerCart;
      LinearLayout ypayInappsPaymentContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentContainerCart == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentContainerData;
      ConstraintLayout ypayInappsPaymentContainerData = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentContainerData == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentHostAppIcon;
      HostAppIconView ypayInappsPaymentHostAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentHostAppIcon == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentLogo;
      ImageView ypayInappsPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentLogo == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentTextLicense;
      TextView ypayInappsPaymentTextLicense = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentTextLicense == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentToCartImage;
      ImageView ypayInappsPaymentToCartImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentToCartImage == null) {
        break missingId;
      }

      id = R.id.ypayInappsPaymentViewAvatar;
      AvatarView ypayInappsPaymentViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsPaymentViewAvatar == null) {
        break missingId;
      }

      id = R.id.ypayInappsSpacerStatusbar;
      Space ypayInappsSpacerStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (ypayInappsSpacerStatusbar == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded. The cast of rootView is checked
      // only at this point, so a root that is not an InterceptTouchConstraintLayout throws
      // ClassCastException even though every child was found.
      return new YpayFragmentInappsPaymentBinding((InterceptTouchConstraintLayout) rootView,
          ypayCardview, ypayInappsGradientBackground, ypayInappsLoginTooltipView,
          ypayInappsPaymentAmountText, ypayInappsPaymentBackButton, ypayInappsPaymentButtonLogin,
          ypayInappsPaymentButtonPay, ypayInappsPaymentCarousel, ypayInappsPaymentCartText,
          ypayInappsPaymentContainerBottom, ypayInappsPaymentContainerCart,
          ypayInappsPaymentContainerData, ypayInappsPaymentHostAppIcon, ypayInappsPaymentLogo,
          ypayInappsPaymentTextLicense, ypayInappsPaymentToCartImage, ypayInappsPaymentViewAvatar,
          ypayInappsSpacerStatusbar);
    }
    // getResourceName returns the full package:type/entry form, such as a name ending in
    // id/ypayInappsPaymentCarousel, which points the message at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind need no try block. No binding object
    // is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
