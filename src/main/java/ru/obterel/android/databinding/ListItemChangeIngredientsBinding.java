/*
 * Binds the list_item_change_ingredients layout, a ConstraintLayout root with seven required
 * descendants: text views, an image and a MaterialCardView. Both inflate overloads inflate
 * detached, optionally add the view to a parent, and pass it to bind. bind resolves each child in
 * turn and throws a NullPointerException naming the first id it cannot find, so a binding never
 * holds a null view.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ListItemChangeIngredientsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatImageView cardImageView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceText2;

  @NonNull
  public final MaterialCardView priceTextLine;

  @NonNull
  public final AppCompatTextView priceTextTitle;

  @NonNull
  public final TextView priceTextTitle2;

  public ListItemChangeIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView caption, @NonNull AppCompatImageView cardImageView,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView priceText2,
      @NonNull MaterialCardView priceTextLine, @NonNull AppCompatTextView priceTextTitle,
      @NonNull TextView priceTextTitle2) {
    this.rootView = rootView;
    this.caption = caption;
    this.cardImageView = cardImageView;
    this.priceText = priceText;
    this.priceText2 = priceText2;
    this.priceTextLine = priceTextLine;
    this.priceTextTitle = priceTextTitle;
    this.priceTextTitle2 = priceTextTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChangeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChangeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the ConstraintLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.list_item_change_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChangeIngredientsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one labelled block, and id always holds the one being searched, so the
    // code after the block can name it. For example, a missing priceTextLine leaves id at the
    // fifth value.
    missingId: {
      id = 2131296639;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131296640;
      AppCompatImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = 2131296641;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297169;
      // Declared as AppCompatTextView, so if the view under this id is a plain TextView the
      // assignment throws ClassCastException, while priceTextTitle2 below accepts any TextView.
      AppCompatTextView priceText2 = ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      id = 2131297551;
      MaterialCardView priceTextLine = ViewBindings.findChildViewById(rootView, id);
      if (priceTextLine == null) {
        break missingId;
      }

      id = 2131297960;
      AppCompatTextView priceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTitle == null) {
        break missingId;
      }

      id = 2131297968;
      TextView priceTextTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTitle2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments go in constructor order, and swapping
      // the same-typed text views would still compile but assign the wrong fields.
      return new ListItemChangeIngredientsBinding((ConstraintLayout) rootView, caption,
          cardImageView, priceText, priceText2, priceTextLine, priceTextTitle, priceTextTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so this exception always refers to a single missing view,
    // never to a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
