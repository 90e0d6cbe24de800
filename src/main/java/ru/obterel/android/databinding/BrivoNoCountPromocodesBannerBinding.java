/*
 * Binds the children of layout year_review_count_promocodes_banner to typed final fields. The
 * inflate overloads create the tree and hand it to bind. bind resolves nine required ids one after
 * another and builds the binding only if all are present; otherwise it throws NullPointerException
 * with the name of the first missing id. getRoot exposes the ConstraintLayout at the top of the
 * tree.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/**
 * Holds two card fields, card from R.id.card and cardView from R.id.cardView. These are separate
 * lookups, so they refer to the two views carrying those ids.
 */
public final class BrivoNoCountPromocodesBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.ImageView ivLogo;

  public final DalterelButton button;

  public final MaterialCardView card;

  public final ShapeableImageView shapedImage;

  /**
   * The numbered text fields are filled in bind from subtitle, title, promocodesValue and
   * promocodesLabel respectively.
   */
  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  /**
   * ivLogo and cardView are the final parameters, after the text views. bind passes them in that
   * position, so any signature change must be matched there.
   */
  public BrivoNoCountPromocodesBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card,
      ShapeableImageView shapedImage, TextView textFirst,
      TextView textSecond, TextView textThird, TextView textFourth, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.button = button;
    this.card = card;
    this.shapedImage = shapedImage;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BrivoNoCountPromocodesBannerBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static BrivoNoCountPromocodesBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // bind relies on. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.year_review_count_promocodes_banner, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below. The first lookup that returns
   * null ends the block, leaving id set to that view's id.
   */
  public static BrivoNoCountPromocodesBannerBinding bind(View rootView) {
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

      id = R.id.promocodesValue;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.promocodesLabel;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // Resolved after the text views, so a layout missing both ivLogo and an earlier view reports
      // the earlier one.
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



      // Runs only when all nine lookups succeeded.
      return new BrivoNoCountPromocodesBannerBinding((ConstraintLayout) rootView, button, card,
          shapedImage, textFirst, textSecond, textThird, textFourth, ivLogo, cardView);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
