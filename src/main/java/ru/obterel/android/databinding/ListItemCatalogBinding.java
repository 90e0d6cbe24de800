/*
 * Binds the list_item_catalog layout, a LinearLayout root with ten required descendants, including
 * a CatalogButton, several text views, images and two MaterialCardViews. Callers get it either
 * from inflate, which builds the view detached and can add it to a parent, or from bind on an
 * existing view. bind resolves the children one by one in a fixed order and stops at the first one
 * not found, throwing a NullPointerException with that id's resource name. The binding keeps only
 * the references it was given.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogButton;

public final class ListItemCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CatalogButton actionQ;

  @NonNull
  public final TextView caption;

  @NonNull
  public final AppCompatImageView cardImageView;

  @NonNull
  public final MaterialCardView cardView5;

  @NonNull
  public final AppCompatTextView cardViewText;

  @NonNull
  public final TextView cat;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ImageView priceTextImage;

  @NonNull
  public final MaterialCardView priceTextLine;

  public ListItemCatalogBinding(@NonNull LinearLayout rootView, @NonNull CatalogButton actionQ,
      @NonNull TextView caption, @NonNull AppCompatImageView cardImageView,
      @NonNull MaterialCardView cardView5, @NonNull AppCompatTextView cardViewText,
      @NonNull TextView cat, @NonNull AppCompatTextView discountText,
      @NonNull AppCompatTextView priceText, @NonNull ImageView priceTextImage,
      @NonNull MaterialCardView priceTextLine) {
    this.rootView = rootView;
    this.actionQ = actionQ;
    this.caption = caption;
    this.cardImageView = cardImageView;
    this.cardView5 = cardView5;
    this.cardViewText = cardViewText;
    this.cat = cat;
    this.discountText = discountText;
    this.priceText = priceText;
    this.priceTextImage = priceTextImage;
    this.priceTextLine = priceTextLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the row itself; only then can bind treat
    // it as the LinearLayout root.
    View root = inflater.inflate(R.layout.list_item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one labelled block, and each sets id first. A break therefore leaves id
    // pointing at the missing view: if cat is absent after five hits, id holds the sixth value
    // checked.
    missingId: {
      id = 2131296656;
      // findChildViewById is generic and takes its type from this assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      CatalogButton actionQ = ViewBindings.findChildViewById(rootView, id);
      if (actionQ == null) {
        break missingId;
      }

      id = 2131296664;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The lookup order does not follow the numeric order of the ids, so the reported view is the
      // first missing one in this sequence, not the one with the lowest id.
      id = 2131296660;
      AppCompatImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = 2131296661;
      MaterialCardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = 2131296662;
      AppCompatTextView cardViewText = ViewBindings.findChildViewById(rootView, id);
      if (cardViewText == null) {
        break missingId;
      }

      id = 2131296857;
      TextView cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = 2131297169;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131297615;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297928;
      ImageView priceTextImage = ViewBindings.findChildViewById(rootView, id);
      if (priceTextImage == null) {
        break missingId;
      }

      id = 2131297929;
      MaterialCardView priceTextLine = ViewBindings.findChildViewById(rootView, id);
      if (priceTextLine == null) {
        break missingId;
      }

      // Arguments are passed by position, so swapping two views of the same type here would still
      // compile but bind the wrong views to the fields.
      return new ListItemCatalogBinding((LinearLayout) rootView, actionQ, caption, cardImageView,
          cardView5, cardViewText, cat, discountText, priceText, priceTextImage, priceTextLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
