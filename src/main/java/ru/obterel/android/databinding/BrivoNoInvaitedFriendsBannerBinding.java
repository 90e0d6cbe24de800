/*
 * Binds the children of layout year_review_invaited_friends_banner to typed final fields. inflate
 * creates the view tree, optionally adds it to a parent, and hands it to bind. bind resolves
 * eleven required ids one by one and constructs the binding only when all are found. The first
 * null lookup throws NullPointerException naming that id. getRoot returns the ConstraintLayout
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

public final class BrivoNoInvaitedFriendsBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.ImageView ivLogo;

  public final DalterelButton button;

  public final MaterialCardView card;

  /**
   * The numbered text fields are filled in bind from caption, subtitle, title, friendsValue and
   * friendsLabel respectively.
   */
  public final TextView textFirst;

  /**
   * ConstraintLayout positioning helper. bind still requires R.id.guideline and fails without it.
   */
  public final Guideline guideline;

  public final ShapeableImageView shapedImage;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  public final TextView textFifth;

  /**
   * ivLogo and cardView come last, after textFifth. bind passes them in that position, so a
   * changed signature must be mirrored there.
   */
  public BrivoNoInvaitedFriendsBannerBinding(ConstraintLayout rootView,
      DalterelButton button, MaterialCardView card, TextView textFirst,
      Guideline guideline, ShapeableImageView shapedImage,
      TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth, android.widget.ImageView ivLogo, com.google.android.material.card.MaterialCardView cardView) {
    this.rootView = rootView;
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

  public static BrivoNoInvaitedFriendsBannerBinding inflate(LayoutInflater inflater) {
    // Returns a view not attached to any parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static BrivoNoInvaitedFriendsBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent, which bind
    // needs. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.year_review_invaited_friends_banner, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below. If friendsValue resolves but
   * friendsLabel is missing, id is R.id.friendsLabel at the break and the message names it.
   */
  public static BrivoNoInvaitedFriendsBannerBinding bind(View rootView) {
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

      id = R.id.friendsValue;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.friendsLabel;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // Resolved after all text views, so a missing earlier view is the one reported.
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



      // Reached only when all eleven lookups returned non-null views.
      return new BrivoNoInvaitedFriendsBannerBinding((ConstraintLayout) rootView, button, card,
          textFirst, guideline, shapedImage, textSecond, textThird, textFourth, textFifth, ivLogo, cardView);
    }
    // getResourceName renders the id as package:type/entry for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
