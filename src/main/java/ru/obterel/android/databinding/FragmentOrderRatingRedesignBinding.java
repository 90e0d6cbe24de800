/*
 * Ties the views of the fragment_order_rating_redesign layout to typed fields so callers can reach
 * them as fields. A caller can inflate the layout through either inflate method, both of which end
 * in bind, or pass an already inflated root straight to bind. bind looks up each required child by
 * id in a fixed order, casts it to its field type, and passes them all to the private constructor.
 * The first lookup that finds nothing aborts the whole binding with an exception naming that id.
 * The resulting object holds only final view references and keeps no other state.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of fragment_order_rating_redesign. */
public final class FragmentOrderRatingRedesignBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RatingBar ratingScoreOrder;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout containerAdditionalRating;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView tvProductsTitle;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final EditText inputAdditionalFeedback;

  @NonNull
  public final LinearLayout courierRateAndTipsLayout;

  @NonNull
  public final SwitchCompat switchContact;

  @NonNull
  public final TextView titleContact;

  @NonNull
  public final DalterelButton primaryButton;

  @NonNull
  public final DalterelButton secondaryButton;

  /**
   * Holds a binding object for a nested layout rather than a view; bind builds it with
   * ShimmerRatingOrderBinding.bind on the child found under R.id.shimmerBinding.
   */
  @NonNull
  public final ShimmerRatingOrderBinding shimmerBinding;

  private FragmentOrderRatingRedesignBinding(@NonNull NestedScrollView rootView, @NonNull ComposeView composeView, @NonNull RatingBar ratingScoreOrder, @NonNull TextView subtitleText, @NonNull LinearLayout containerAdditionalRating, @NonNull RecyclerView tagsList, @NonNull TextView tvProductsTitle, @NonNull RecyclerView recyclerProducts, @NonNull EditText inputAdditionalFeedback, @NonNull LinearLayout courierRateAndTipsLayout, @NonNull SwitchCompat switchContact, @NonNull TextView titleContact, @NonNull DalterelButton primaryButton, @NonNull DalterelButton secondaryButton, @NonNull ShimmerRatingOrderBinding shimmerBinding) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.ratingScoreOrder = ratingScoreOrder;
    this.subtitleText = subtitleText;
    this.containerAdditionalRating = containerAdditionalRating;
    this.tagsList = tagsList;
    this.tvProductsTitle = tvProductsTitle;
    this.recyclerProducts = recyclerProducts;
    this.inputAdditionalFeedback = inputAdditionalFeedback;
    this.courierRateAndTipsLayout = courierRateAndTipsLayout;
    this.switchContact = switchContact;
    this.titleContact = titleContact;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind received; after inflate it is the same object the
    // inflater created.
    return rootView;
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater derives no layout params from a parent, and the root is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent, which is what bind needs; the parent only supplies
    // layout params here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_order_rating_redesign, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: each null lookup breaks out of it, skipping the constructor call and landing
    // on the exception after it, so the return is reached only when every view was found.
    missingId: {
      id = R.id.composeView;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself.
      View composeViewView = ViewBindings.findChildViewById(rootView, id);
      if (composeViewView == null) {
        break missingId;
      }
      // The cast assumes this id sits on a ComposeView; a view of another class would throw
      // ClassCastException here instead of the missing-view error.
      ComposeView composeView = (ComposeView) composeViewView;

      id = R.id.ratingScoreOrder;
      View ratingScoreOrderView = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreOrderView == null) {
        break missingId;
      }
      RatingBar ratingScoreOrder = (RatingBar) ratingScoreOrderView;

      id = R.id.subtitleText;
      View subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      TextView subtitleText = (TextView) subtitleTextView;

      id = R.id.containerAdditionalRating;
      View containerAdditionalRatingView = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditionalRatingView == null) {
        break missingId;
      }
      LinearLayout containerAdditionalRating = (LinearLayout) containerAdditionalRatingView;

      id = R.id.tagsList;
      View tagsListView = ViewBindings.findChildViewById(rootView, id);
      if (tagsListView == null) {
        break missingId;
      }
      RecyclerView tagsList = (RecyclerView) tagsListView;

      id = R.id.tvProductsTitle;
      View tvProductsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsTitleView == null) {
        break missingId;
      }
      TextView tvProductsTitle = (TextView) tvProductsTitleView;

      id = R.id.recyclerProducts;
      View recyclerProductsView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductsView == null) {
        break missingId;
      }
      RecyclerView recyclerProducts = (RecyclerView) recyclerProductsView;

      id = R.id.inputAdditionalFeedback;
      View inputAdditionalFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (inputAdditionalFeedbackView == null) {
        break missingId;
      }
      EditText inputAdditionalFeedback = (EditText) inputAdditionalFeedbackView;

      id = R.id.courierRateAndTipsLayout;
      View courierRateAndTipsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (courierRateAndTipsLayoutView == null) {
        break missingId;
      }
      LinearLayout courierRateAndTipsLayout = (LinearLayout) courierRateAndTipsLayoutView;

      id = R.id.switchContact;
      View switchContactView = ViewBindings.findChildViewById(rootView, id);
      if (switchContactView == null) {
        break missingId;
      }
      SwitchCompat switchContact = (SwitchCompat) switchContactView;

      id = R.id.titleContact;
      View titleContactView = ViewBindings.findChildViewById(rootView, id);
      if (titleContactView == null) {
        break missingId;
      }
      TextView titleContact = (TextView) titleContactView;

      id = R.id.primaryButton;
      View primaryButtonView = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonView == null) {
        break missingId;
      }
      DalterelButton primaryButton = (DalterelButton) primaryButtonView;

      id = R.id.secondaryButton;
      View secondaryButtonView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonView == null) {
        break missingId;
      }
      DalterelButton secondaryButton = (DalterelButton) secondaryButtonView;

      id = R.id.shimmerBinding;
      View shimmerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBindingView == null) {
        break missingId;
      }
      // Unlike the other entries, the found view is not stored directly but passed to
      // ShimmerRatingOrderBinding.bind, and the binding it returns is kept.
      ShimmerRatingOrderBinding shimmerBinding = ShimmerRatingOrderBinding.bind(shimmerBindingView);

      // Casting the root to NestedScrollView means bind rejects a root of any other class with
      // ClassCastException, even when all children were found.
      return new FragmentOrderRatingRedesignBinding((NestedScrollView) rootView, composeView, ratingScoreOrder, subtitleText, containerAdditionalRating, tagsList, tvProductsTitle, recyclerProducts, inputAdditionalFeedback, courierRateAndTipsLayout, switchContact, titleContact, primaryButton, secondaryButton, shimmerBinding);
    }
    // Resolves the int id to its resource name for the message. For example, if subtitleText is
    // missing, id still holds R.id.subtitleText at the break, so the message names it, and the
    // composeView and ratingScoreOrder already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
