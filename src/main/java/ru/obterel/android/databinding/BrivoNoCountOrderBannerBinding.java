/*
 * Binds the children of layout year_review_count_order_banner to typed final fields. inflate
 * builds the tree, optionally adds it to a parent, and delegates to bind. bind resolves nine
 * required ids in sequence and either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find. The binding keeps no state beyond
 * these references and the ConstraintLayout root returned by getRoot.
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

public final class BrivoNoCountOrderBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DalterelButton button;

  public final MaterialCardView card;

  /**
   * The numbered text fields are filled in bind from orderCaption, subtitle, title, orderValue and
   * orderLabel respectively. The numbering follows lookup order, not the ids.
   */
  public final TextView textFirst;

  public final ImageView image;

  public final ShapeableImageView shapedImage;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  public final TextView textFifth;

  /**
   * Parameter order matches the argument order in bind; reordering one without the other silently
   * swaps views of the same type.
   */
  public BrivoNoCountOrderBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card, TextView textFirst,
      ImageView image, ShapeableImageView shapedImage,
      TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth) {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
    this.textFirst = textFirst;
    this.image = image;
    this.shapedImage = shapedImage;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BrivoNoCountOrderBannerBinding inflate(LayoutInflater inflater) {
    // Leaves the inflated view unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  public static BrivoNoCountOrderBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    // Adding the view to parent is done separately below.
    View root = inflater.inflate(R.layout.year_review_count_order_banner, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null. With the label break, id always
   * holds the id of the view that failed. rootView must be a ConstraintLayout for the final cast
   * to succeed.
   */
  public static BrivoNoCountOrderBannerBinding bind(View rootView) {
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

      id = R.id.orderCaption;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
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

      id = R.id.subtitle;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.orderValue;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.orderLabel;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // Reached only when all nine required views were found.
      return new BrivoNoCountOrderBannerBinding((ConstraintLayout) rootView, button, card,
          textFirst, image, shapedImage, textSecond, textThird, textFourth, textFifth);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
