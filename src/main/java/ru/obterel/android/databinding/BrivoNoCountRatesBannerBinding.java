/*
 * Binds the children of layout year_review_count_rates_banner to typed final fields. inflate
 * creates the tree and passes it to bind. bind performs fourteen id lookups in a fixed order, one
 * id appearing twice, and returns a binding only if each one succeeds. Any null result stops the
 * lookups and throws NullPointerException naming that id. getRoot returns the ConstraintLayout
 * root.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

public final class BrivoNoCountRatesBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * countLabel, countText and subtitle are declared first but are the last three constructor
   * parameters.
   */
  public final android.widget.TextView countLabel;

  public final android.widget.TextView countText;

  /**
   * Resolved from R.id.subtitle, the same id used for textSecond, so both fields refer to the same
   * TextView.
   */
  public final android.widget.TextView subtitle;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.ImageView ivLogo;

  public final DalterelButton button;

  public final MaterialCardView card;

  /**
   * The numbered text fields are filled in bind from caption, subtitle, title, ratesValue and
   * ratesLabel respectively.
   */
  public final TextView textFirst;

  /**
   * Guideline is a ConstraintLayout positioning helper. bind still treats it as required and fails
   * if R.id.guideline is absent.
   */
  public final Guideline guideline;

  public final ShapeableImageView shapedImage;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  public final TextView textFifth;

  /**
   * Parameters after textFifth come in the order ivLogo, cardView, subtitle, countText,
   * countLabel. bind passes them exactly so, and they differ from field order.
   */
  public BrivoNoCountRatesBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card, TextView textFirst,
      Guideline guideline, ShapeableImageView shapedImage,
      TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView subtitle, android.widget.TextView countText, android.widget.TextView countLabel) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.countText = countText;
    this.subtitle = subtitle;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.button = button;
    this.card = card;
    this.textFirst = textFirst;
    this.guideline = guideline;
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

  public static BrivoNoCountRatesBannerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, returning a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static BrivoNoCountRatesBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than parent, so bind
    // receives the right tree. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.year_review_count_rates_banner, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. For example, if everything through ratesValue resolves
   * but ratesLabel is missing, id equals R.id.ratesLabel at the break and the message names it.
   */
  public static BrivoNoCountRatesBannerBinding bind(View rootView) {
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

      id = R.id.caption;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // A missing guideline fails the bind just like a missing text view.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.ratesValue;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.ratesLabel;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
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



      // This repeats the lookup already made for textSecond. The tree is unchanged since then, so
      // it returns that same view.
      id = R.id.subtitle;



      android.widget.TextView subtitle = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);



      if (subtitle == null) {



        break missingId;



      }




      // countText and countLabel are the last two required ids; a layout lacking them fails only
      // after all earlier views resolve.
      id = R.id.countText;




      android.widget.TextView countText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);




      if (countText == null) {




        break missingId;




      }





      id = R.id.countLabel;





      android.widget.TextView countLabel = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);





      if (countLabel == null) {





        break missingId;





      }






      // Reached only when all fourteen lookups, covering thirteen distinct ids, returned non-null
      // views.
      return new BrivoNoCountRatesBannerBinding((ConstraintLayout) rootView, button, card,
          textFirst, guideline, shapedImage, textSecond, textThird, textFourth, textFifth, ivLogo, cardView, subtitle, countText, countLabel);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
