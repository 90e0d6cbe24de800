package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.design_system.DalterelInputLayout;
import ru.obterel.android.view.component.design_system.DalterelSwitch;

/**
 * Holds the views of the order rating layout so callers reach them through typed fields. Every
 * field is non-null once bind() returns, because bind() throws before building an instance with
 * any view absent.
 */
public final class FragmentOrderRatingRedesignBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DalterelButton btnSend;

  @NonNull
  public final DalterelButton btnSendEmpty;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DalterelInputLayout etComment;

  @NonNull
  public final RecyclerView flexibleTagsContainer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvOrderLines;

  /**
   * The nested shimmer layout is wrapped in its own binding and not exposed as a bare View, so its
   * children are reached through this object.
   */
  @NonNull
  public final ShimmerRatingOrderBinding shimmer;

  @NonNull
  public final DalterelSwitch swAnonymous;

  @NonNull
  public final TextView titleRating;

  @NonNull
  public final ComposeView tvBaskingRating;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInformation;

  /**
   * Stores the views exactly as given and does no lookup or check of its own. bind() is the path
   * that guarantees each argument was found under the root.
   */
  public FragmentOrderRatingRedesignBinding(@NonNull NestedScrollView rootView,
      @NonNull DalterelButton btnSend, @NonNull DalterelButton btnSendEmpty,
      @NonNull LinearLayout buttons, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout container, @NonNull DalterelInputLayout etComment,
      @NonNull RecyclerView flexibleTagsContainer, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvOrderLines, @NonNull ShimmerRatingOrderBinding shimmer,
      @NonNull DalterelSwitch swAnonymous, @NonNull TextView titleRating,
      @NonNull ComposeView tvBaskingRating, @NonNull TextView tvComment,
      @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSendEmpty = btnSendEmpty;
    this.buttons = buttons;
    this.cardView = cardView;
    this.container = container;
    this.etComment = etComment;
    this.flexibleTagsContainer = flexibleTagsContainer;
    this.ratingBar = ratingBar;
    this.rvOrderLines = rvOrderLines;
    this.shimmer = shimmer;
    this.swAnonymous = swAnonymous;
    this.titleRating = titleRating;
    this.tvBaskingRating = tvBaskingRating;
    this.tvComment = tvComment;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the returned root has no
    // parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and adding the view stays under the explicit branch below, so bind() always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_order_rating_redesign, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in this fixed order, and the first view that is not found is the one named in
    // the error. The id variable always holds the id of the last lookup tried.
    missingId: {
      id = R.id.btnSend;
      DalterelButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSendEmpty;
      DalterelButton btnSendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmpty == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_comment;
      DalterelInputLayout etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.flexible_tags_container;
      RecyclerView flexibleTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexibleTagsContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvOrderLines;
      RecyclerView rvOrderLines = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderLines == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Only presence is checked here. Binding the nested layout can still throw its own
      // missing-view error for ids inside it.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerRatingOrderBinding binding_shimmer = ShimmerRatingOrderBinding.bind(shimmer);

      id = R.id.swAnonymous;
      DalterelSwitch swAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (swAnonymous == null) {
        break missingId;
      }

      id = R.id.title_rating;
      TextView titleRating = ViewBindings.findChildViewById(rootView, id);
      if (titleRating == null) {
        break missingId;
      }

      id = R.id.tvBaskingRating;
      ComposeView tvBaskingRating = ViewBindings.findChildViewById(rootView, id);
      if (tvBaskingRating == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Any other root type fails with
      // ClassCastException, not with the missing-view error.
      return new FragmentOrderRatingRedesignBinding((NestedScrollView) rootView, btnSend,
          btnSendEmpty, buttons, cardView, container, etComment, flexibleTagsContainer, ratingBar,
          rvOrderLines, binding_shimmer, swAnonymous, titleRating, tvBaskingRating, tvComment,
          tvInformation);
    }
    // This point is reached only by a break, so id is the resource that was not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
