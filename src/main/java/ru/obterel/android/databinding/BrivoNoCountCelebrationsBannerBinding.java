/*
 * Binds the views of layout year_review_count_celebrations_banner to typed final fields so callers
 * reach each child without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up ten required children by id in a fixed order and constructs the
 * binding only when every one is found. Otherwise it throws NullPointerException naming the first
 * id that failed. getRoot hands back the ConstraintLayout that heads the tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/**
 * Every reference is final and set once in the constructor, so a binding reflects the tree as it
 * was at bind time.
 */
public final class BrivoNoCountCelebrationsBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final androidx.recyclerview.widget.RecyclerView rvCelebrations;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.ImageView ivLogo;

  public final DalterelButton button;

  public final MaterialCardView card;

  public final ImageView image;

  public final ShapeableImageView shapedImage;

  public final RecyclerView recycler;

  /**
   * Filled in bind from R.id.title, not from an id matching the field name.
   */
  public final TextView textPrimary;

  /**
   * Filled in bind from R.id.celebrationsLabel.
   */
  public final TextView textSecondary;

  /**
   * The last three parameters (ivLogo, cardView, rvCelebrations) come after the first seven rather
   * than in field order. bind passes arguments in exactly this sequence, so any change to the
   * signature must be mirrored there.
   */
  public BrivoNoCountCelebrationsBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card, ImageView image,
      ShapeableImageView shapedImage, RecyclerView recycler,
      TextView textPrimary, TextView textSecondary, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView, androidx.recyclerview.widget.RecyclerView rvCelebrations) {
    this.rootView = rootView;
    this.rvCelebrations = rvCelebrations;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.button = button;
    this.card = card;
    this.image = image;
    this.shapedImage = shapedImage;
    this.recycler = recycler;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-derived layout params and stays detached for the
   * caller to add.
   */
  public static BrivoNoCountCelebrationsBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrivoNoCountCelebrationsBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view, and guarantees the returned view is the layout's own root. With
    // true, LayoutInflater returns parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.year_review_count_celebrations_banner, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched under rootView, and rootView must be a ConstraintLayout or the cast at
   * construction throws ClassCastException. For example, if button and card resolve but image does
   * not, id still holds R.id.image at the break, so the message names image.
   */
  public static BrivoNoCountCelebrationsBannerBinding bind(View rootView) {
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

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shapedImage;
      ShapeableImageView shapedImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapedImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.celebrationsLabel;
      TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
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



      id = R.id.rvCelebrations;



      androidx.recyclerview.widget.RecyclerView rvCelebrations = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);



      if (rvCelebrations == null) {



        break missingId;



      }




      // Reached only after all ten lookups returned non-null views.
      return new BrivoNoCountCelebrationsBannerBinding((ConstraintLayout) rootView, button, card,
          image, shapedImage, recycler, textPrimary, textSecondary, ivLogo, cardView, rvCelebrations);
    }
    // getResourceName converts the numeric id to its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
