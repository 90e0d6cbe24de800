/*
 * Binds the list_item_cart_item layout, a LinearLayout row whose nine required children are found
 * once and exposed as final fields. The constructor is private, so only bind can create an
 * instance, and both inflate overloads call it. bind does not stop at the first gap. It fetches
 * all nine views first and then checks them together, throwing before any binding exists if even
 * one is null.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of list_item_cart_item: a cart line, its picture, name, weight, modifiers, prices and counter.
 */
public final class ListItemCartItemBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView productWeight;

  @NonNull
  public final TextView productMods;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstButton;

  /**
   * Private, so a binding can only come out of bind, with all nine views already checked.
   */
  private ListItemCartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView quantityText, @NonNull TextView productWeight, @NonNull TextView productMods, @NonNull TextView oldPriceText, @NonNull TextView productDiscount, @NonNull TextView secondButton, @NonNull TextView titleText, @NonNull TextView firstButton) {
    this.rootView = rootView;
    this.image = image;
    this.quantityText = quantityText;
    this.productWeight = productWeight;
    this.productMods = productMods;
    this.oldPriceText = oldPriceText;
    this.productDiscount = productDiscount;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.firstButton = firstButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartItemBinding bind(@NonNull View rootView) {
    // rootView.findViewById also matches the root itself, so a root carrying one of these ids
    // would be returned in place of a child.
    ImageView image = rootView.findViewById(R.id.image);
    TextView quantityText = rootView.findViewById(R.id.quantityText);
    TextView productWeight = rootView.findViewById(R.id.productWeight);
    TextView productMods = rootView.findViewById(R.id.productMods);
    TextView oldPriceText = rootView.findViewById(R.id.oldPriceText);
    TextView productDiscount = rootView.findViewById(R.id.productDiscount);
    TextView secondButton = rootView.findViewById(R.id.secondButton);
    TextView titleText = rootView.findViewById(R.id.titleText);
    TextView firstButton = rootView.findViewById(R.id.firstButton);
    // This is one combined check, so the message names the layout but not which of the nine views
    // is missing; finding the culprit means comparing the layout's ids against these lookups.
    if (image == null || quantityText == null || productWeight == null || productMods == null || oldPriceText == null || productDiscount == null || secondButton == null || titleText == null || firstButton == null) {
      throw new NullPointerException("Missing required view in list_item_cart_item");
    }
    // The cast requires the inflated root to be a LinearLayout.
    return new ListItemCartItemBinding((LinearLayout) rootView, image, quantityText, productWeight, productMods, oldPriceText, productDiscount, secondButton, titleText, firstButton);
  }
}
