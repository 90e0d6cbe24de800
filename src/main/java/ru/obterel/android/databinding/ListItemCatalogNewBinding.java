package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.SquareImageView;
import ru.obterel.android.view.component.catalog.CatalogButton;
import ru.obterel.android.view.component.catalog.CatalogTagsHorizontalView;
import ru.obterel.android.view.component.design_system.DalterelTag;

/**
 * Holds the views of the list_item_catalog_new layout. The price_text field keeps its underscore
 * spelling, so callers must use that exact name.
 */
public final class ListItemCatalogNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CatalogButton actionQ;

  @NonNull
  public final MaterialCardView cardView5;

  @NonNull
  public final CatalogTagsHorizontalView cardViewText;

  @NonNull
  public final FrameLayout discountLayout;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final DalterelTag itemOldPrice;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final TextView itemTitleSubline;

  @NonNull
  public final AppCompatTextView itemWeight;

  @NonNull
  public final TextView priceCurrency;

  @NonNull
  public final AppCompatTextView priceSticker;

  @NonNull
  public final AppCompatTextView price_text;

  public ListItemCatalogNewBinding(@NonNull LinearLayout rootView,
      @NonNull CatalogButton actionQ, @NonNull MaterialCardView cardView5,
      @NonNull CatalogTagsHorizontalView cardViewText, @NonNull FrameLayout discountLayout,
      @NonNull SquareImageView image, @NonNull DalterelTag itemOldPrice,
      @NonNull AppCompatTextView itemTitle, @NonNull TextView itemTitleSubline,
      @NonNull AppCompatTextView itemWeight, @NonNull TextView priceCurrency,
      @NonNull AppCompatTextView priceSticker, @NonNull AppCompatTextView price_text) {
    this.rootView = rootView;
    this.actionQ = actionQ;
    this.cardView5 = cardView5;
    this.cardViewText = cardViewText;
    this.discountLayout = discountLayout;
    this.image = image;
    this.itemOldPrice = itemOldPrice;
    this.itemTitle = itemTitle;
    this.itemTitleSubline = itemTitleSubline;
    this.itemWeight = itemWeight;
    this.priceCurrency = priceCurrency;
    this.priceSticker = priceSticker;
    this.price_text = price_text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent while the caller controls attachment.
    View root = inflater.inflate(R.layout.list_item_catalog_new, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogNewBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen required lookups run in sequence; the first null stops the rest and its id is kept
    // for the message.
    missingId: {
      id = 2131296527;
      CatalogButton actionQ = ViewBindings.findChildViewById(rootView, id);
      if (actionQ == null) {
        break missingId;
      }

      id = 2131296717;
      MaterialCardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = 2131296722;
      CatalogTagsHorizontalView cardViewText = ViewBindings.findChildViewById(rootView, id);
      if (cardViewText == null) {
        break missingId;
      }

      id = 2131297130;
      FrameLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = 2131297182;
      // A SquareImageView is expected here, so a plain ImageView with this id in the layout would
      // fail the typed assignment.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297936;
      // DalterelTag is bound as a required view even though it shows an old price, so the layout
      // must always contain it and hiding it is left to callers.
      DalterelTag itemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPrice == null) {
        break missingId;
      }

      id = 2131298115;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = 2131298116;
      TextView itemTitleSubline = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleSubline == null) {
        break missingId;
      }

      id = 2131298132;
      AppCompatTextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = 2131298149;
      TextView priceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrency == null) {
        break missingId;
      }

      id = 2131298158;
      AppCompatTextView priceSticker = ViewBindings.findChildViewById(rootView, id);
      if (priceSticker == null) {
        break missingId;
      }

      id = 2131298179;
      AppCompatTextView price_text = ViewBindings.findChildViewById(rootView, id);
      if (price_text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ListItemCatalogNewBinding((LinearLayout) rootView, actionQ, cardView5,
          cardViewText, discountLayout, image, itemOldPrice, itemTitle, itemTitleSubline,
          itemWeight, priceCurrency, priceSticker, price_text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
