/*
 * Binds one contact list row: a name and two subtitle texts, a radio image, an error indicator
 * image, an accessory image, two Flow helpers and a view found by the ypay_edit_handler id. The
 * row's views are inflated into a parent the caller supplies, and that parent then acts as the
 * root, so the binding creates no container of its own. bind checks nine ids in a fixed order and
 * throws on the first missing one, so every public field of a returned binding is non-null.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

public final class YpayViewContactItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * The Flow fields are ConstraintLayout helpers; bind finds them by id like the other children,
   * so they must exist among the root's views.
   */
  @NonNull
  public final Flow textFlow;

  @NonNull
  public final ImageView ypayAccessoryImage;

  @NonNull
  public final Flow ypayAccessoryImagesFlow;

  @NonNull
  public final ImageView ypayContactItemRadio;

  @NonNull
  public final TextView ypayContactName;

  @NonNull
  public final View ypayEditHandler;

  @NonNull
  public final ImageView ypayErrorIndicatorImage;

  @NonNull
  public final TextView ypayFirstSubtitle;

  @NonNull
  public final TextView ypaySecondSubtitle;

  private YpayViewContactItemBinding(@NonNull View rootView, @NonNull Flow textFlow,
      @NonNull ImageView ypayAccessoryImage, @NonNull Flow ypayAccessoryImagesFlow,
      @NonNull ImageView ypayContactItemRadio, @NonNull TextView ypayContactName,
      @NonNull View ypayEditHandler, @NonNull ImageView ypayErrorIndicatorImage,
      @NonNull TextView ypayFirstSubtitle, @NonNull TextView ypaySecondSubtitle) {
    this.rootView = rootView;
    this.textFlow = textFlow;
    this.ypayAccessoryImage = ypayAccessoryImage;
    this.ypayAccessoryImagesFlow = ypayAccessoryImagesFlow;
    this.ypayContactItemRadio = ypayContactItemRadio;
    this.ypayContactName = ypayContactName;
    this.ypayEditHandler = ypayEditHandler;
    this.ypayErrorIndicatorImage = ypayErrorIndicatorImage;
    this.ypayFirstSubtitle = ypayFirstSubtitle;
    this.ypaySecondSubtitle = ypaySecondSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Required because the layout is attached into parent and parent becomes the root; a null
    // parent throws NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: inflate attaches the row's views to parent, and bind then
    // searches parent.
    inflater.inflate(R.layout.ypay_view_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewContactItemBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before each lookup, so on a break it holds the id that failed. Resource ids
    // here use snake_case while fields use camelCase, e.g. ypay_contact_name backs
    // ypayContactName, so renaming an id means changing both.
    missingId: {
      id = R.id.textFlow;
      Flow textFlow = ViewBindings.findChildViewById(rootView, id);
      if (textFlow == null) {
        break missingId;
      }

      id = R.id.ypay_accessory_image;
      ImageView ypayAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccessoryImage == null) {
        break missingId;
      }

      id = R.id.ypay_accessory_images_flow;
      Flow ypayAccessoryImagesFlow = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccessoryImagesFlow == null) {
        break missingId;
      }

      id = R.id.ypay_contact_item_radio;
      ImageView ypayContactItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypayContactItemRadio == null) {
        break missingId;
      }

      id = R.id.ypay_contact_name;
      TextView ypayContactName = ViewBindings.findChildViewById(rootView, id);
      if (ypayContactName == null) {
        break missingId;
      }

      id = R.id.ypay_edit_handler;
      View ypayEditHandler = ViewBindings.findChildViewById(rootView, id);
      if (ypayEditHandler == null) {
        break missingId;
      }

      id = R.id.ypay_error_indicator_image;
      ImageView ypayErrorIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorIndicatorImage == null) {
        break missingId;
      }

      id = R.id.ypay_first_subtitle;
      TextView ypayFirstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayFirstSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_second_subtitle;
      TextView ypaySecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySecondSubtitle == null) {
        break missingId;
      }

      return new YpayViewContactItemBinding(rootView, textFlow, ypayAccessoryImage,
          ypayAccessoryImagesFlow, ypayContactItemRadio, ypayContactName, ypayEditHandler,
          ypayErrorIndicatorImage, ypayFirstSubtitle, ypaySecondSubtitle);
    }
    // Builds the message from the failing id's full resource name; ypay_second_subtitle, checked
    // last, is reported only when all eight ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
