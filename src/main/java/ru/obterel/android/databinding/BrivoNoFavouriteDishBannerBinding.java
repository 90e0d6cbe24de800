/*
 * Binds the children of layout year_review_favourite_dish_banner to typed final fields. Either
 * inflate overload builds the tree and calls bind. bind resolves ten required ids in order and
 * either constructs the binding or throws NullPointerException naming the first id not found. The
 * binding holds only these references plus the ConstraintLayout root returned by getRoot.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoFavouriteDishBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.ImageView ivLogo;

  public final DalterelButton button;

  public final MaterialCardView card;

  public final ShapeableImageView shapedImage;

  /**
   * Filled from R.id.dishImage, not from an id named image.
   */
  public final ImageView image;

  /**
   * The numbered text fields are filled in bind from subtitle, title, dishValue and dishLabel
   * respectively.
   */
  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  /**
   * shapedImage comes before image here, and ivLogo and cardView come last. bind passes arguments
   * in this same order, so the two must change together.
   */
  public BrivoNoFavouriteDishBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card,
      ShapeableImageView shapedImage, ImageView image,
      TextView textFirst, TextView textSecond, TextView textThird,
      TextView textFourth, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.button = button;
    this.card = card;
    this.shapedImage = shapedImage;
    this.image = image;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BrivoNoFavouriteDishBannerBinding inflate(LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static BrivoNoFavouriteDishBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent, which bind
    // needs. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.year_review_favourite_dish_banner, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all ids below. On the first null lookup, id keeps
   * that view's id for the message.
   */
  public static BrivoNoFavouriteDishBannerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      DalterelButton button = (DalterelButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.shapedImage;
      ShapeableImageView shapedImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapedImage == null) {
        break missingId;
      }

      // A layout that has R.id.image but not R.id.dishImage fails here.
      id = R.id.dishImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.dishValue;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.dishLabel;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.ivLogo;

      android.widget.ImageView ivLogo = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);

      if (ivLogo == null) {

        break missingId;

      }


      id = R.id.cardView;


      com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(rootView, id);


      if (cardView == null) {


        break missingId;


      }



      // Reached only after all ten lookups succeeded.
      return new BrivoNoFavouriteDishBannerBinding((ConstraintLayout) rootView, button, card,
          shapedImage, image, textFirst, textSecond, textThird, textFourth, ivLogo, cardView);
    }
    // getResourceName renders the id as package:type/entry so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
