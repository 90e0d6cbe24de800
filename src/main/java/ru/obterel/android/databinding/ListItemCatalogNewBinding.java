/*
 * Holds the twelve required descendants of the list_item_catalog_new layout under a LinearLayout
 * root, several of them project view classes. The constructor is private, so instances come only
 * from bind, which both inflate overloads call after building the view detached. bind looks the
 * children up by their R.id constants in a fixed order and stops at the first one absent, throwing
 * a NullPointerException that carries its resource name. The references never change after
 * construction.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.obterel.android.R;
import ru.obterel.android.view.component.SquareImageView;
import ru.obterel.android.view.component.catalog.CatalogButton;
import ru.obterel.android.view.component.catalog.CatalogTagsHorizontalView;
import ru.obterel.android.view.component.design_system.DalterelTag;

/**
 * Binding of list_item_catalog_new: a product card of the catalog with its photo, badges, titles, tags and the add button.
 */
public final class ListItemCatalogNewBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SquareImageView image;

  /**
   * Typed as a plain View, so any widget with this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View imageAlphaBackground;

  @NonNull
  public final DalterelTag tagIsAdult;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvNewItem;

  @NonNull
  public final CatalogTagsHorizontalView tagsView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCountAndWeight;

  @NonNull
  public final TextView tvDiscountSelf;

  @NonNull
  public final CatalogButton button;

  /**
   * Private: the only caller is bind, which guarantees that none of the twelve arguments is null.
   */
  private ListItemCatalogNewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull SquareImageView image, @NonNull View imageAlphaBackground, @NonNull DalterelTag tagIsAdult, @NonNull TextView tvCount, @NonNull TextView tvRating, @NonNull TextView tvNewItem, @NonNull CatalogTagsHorizontalView tagsView, @NonNull TextView tvTitle, @NonNull TextView tvCountAndWeight, @NonNull TextView tvDiscountSelf, @NonNull CatalogButton button) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.imageAlphaBackground = imageAlphaBackground;
    this.tagIsAdult = tagIsAdult;
    this.tvCount = tvCount;
    this.tvRating = tvRating;
    this.tvNewItem = tvNewItem;
    this.tagsView = tagsView;
    this.tvTitle = tvTitle;
    this.tvCountAndWeight = tvCountAndWeight;
    this.tvDiscountSelf = tvDiscountSelf;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are ignored until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the return value is the row; passing true would return the parent, and
    // the LinearLayout cast in bind would then fail.
    View root = inflater.inflate(R.layout.list_item_catalog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogNewBinding bind(@NonNull View rootView) {
    int id;
    // The ids come from R.id here, but the pattern matches the other bindings: id is updated
    // before each search, so after a break it names the first missing view. For example, a layout
    // lacking tvRating but holding the five views before it reports tvRating.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.image;
      // The generic lookup casts to the assigned type, so a view under R.id.image that is not a
      // SquareImageView throws ClassCastException instead of taking the null-check path.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.imageAlphaBackground;
      View imageAlphaBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageAlphaBackground == null) {
        break missingId;
      }
      id = R.id.tagIsAdult;
      DalterelTag tagIsAdult = ViewBindings.findChildViewById(rootView, id);
      if (tagIsAdult == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }
      id = R.id.tvNewItem;
      TextView tvNewItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNewItem == null) {
        break missingId;
      }
      id = R.id.tagsView;
      CatalogTagsHorizontalView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvCountAndWeight;
      TextView tvCountAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAndWeight == null) {
        break missingId;
      }
      id = R.id.tvDiscountSelf;
      TextView tvDiscountSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSelf == null) {
        break missingId;
      }
      id = R.id.button;
      CatalogButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Arguments are positional and several are TextView, so reordering them would still compile
      // but change which label each field points to.
      return new ListItemCatalogNewBinding((LinearLayout) rootView, card, image, imageAlphaBackground, tagIsAdult, tvCount, tvRating, tvNewItem, tagsView, tvTitle, tvCountAndWeight, tvDiscountSelf, button);
    }
    // getResourceName turns the stored id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
