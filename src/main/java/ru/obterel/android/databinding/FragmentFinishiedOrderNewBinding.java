/*
 * Holds direct references to the views of the fragment_finishied_order_new layout, so callers
 * reach them without repeated lookups. Both inflate methods create the layout and pass its root to
 * bind. bind finds each required child by id, casts it to its widget type, wraps the two included
 * layouts in their own binding classes, and only then constructs the instance. If a required id is
 * absent, bind stops at that id and throws, so a returned binding has every field set.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of fragment_finishied_order_new. */
public final class FragmentFinishiedOrderNewBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts it to FrameLayout,
   * so the layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Chip chipStatus;

  @NonNull
  public final TextView tvAddressStreet;

  @NonNull
  public final TextView tvAddressFlat;

  @NonNull
  public final RatingBar ratingOrderRated;

  @NonNull
  public final RatingBar ratingOrderActive;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view: its root is the child with id layoutSummary, and its own
   * fields come from LayoutOrderSummaryBinding.bind.
   */
  @NonNull
  public final LayoutOrderSummaryBinding layoutSummary;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView usingBonusesCount;

  @NonNull
  public final DalterelButton buttonRepeatOrder;

  /**
   * Nested binding for the child with id shimmerLayout, built by
   * ShimmerFragmentFinishedOrderBinding.bind the same way as layoutSummary.
   */
  @NonNull
  public final ShimmerFragmentFinishedOrderBinding shimmerLayout;

  /**
   * Private, so bind is the only way to get an instance, which ensures every argument was found
   * before construction.
   */
  private FragmentFinishiedOrderNewBinding(@NonNull FrameLayout rootView, @NonNull ComposeView toolbar, @NonNull NestedScrollView nestedScroll, @NonNull Chip chipStatus, @NonNull TextView tvAddressStreet, @NonNull TextView tvAddressFlat, @NonNull RatingBar ratingOrderRated, @NonNull RatingBar ratingOrderActive, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView, @NonNull LayoutOrderSummaryBinding layoutSummary, @NonNull LinearLayout cntrPaidDelivery, @NonNull TextView usingBonusesCount, @NonNull DalterelButton buttonRepeatOrder, @NonNull ShimmerFragmentFinishedOrderBinding shimmerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nestedScroll = nestedScroll;
    this.chipStatus = chipStatus;
    this.tvAddressStreet = tvAddressStreet;
    this.tvAddressFlat = tvAddressFlat;
    this.ratingOrderRated = ratingOrderRated;
    this.ratingOrderActive = ratingOrderActive;
    this.recyclerView2 = recyclerView2;
    this.recyclerView = recyclerView;
    this.layoutSummary = layoutSummary;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.usingBonusesCount = usingBonusesCount;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it.
   */
  @NonNull
  public static FragmentFinishiedOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishiedOrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_finishied_order_new, parent, false);
    // Attachment is done here by hand; parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishiedOrderNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id that was missing,
    // which the error message reports.
    int id;
    // Each lookup breaks out of this labeled block on null and skips the rest, so control reaches
    // the return only when all fourteen lookups succeed and otherwise falls through to the throw.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The cast is not checked against the layout: a view with this id but another type fails
      // with ClassCastException instead of the missing-view error.
      ComposeView toolbar = (ComposeView) toolbarView;

      id = R.id.nestedScroll;
      View nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      NestedScrollView nestedScroll = (NestedScrollView) nestedScrollView;

      id = R.id.chipStatus;
      View chipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusView == null) {
        break missingId;
      }
      Chip chipStatus = (Chip) chipStatusView;

      id = R.id.tvAddressStreet;
      View tvAddressStreetView = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreetView == null) {
        break missingId;
      }
      TextView tvAddressStreet = (TextView) tvAddressStreetView;

      id = R.id.tvAddressFlat;
      View tvAddressFlatView = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFlatView == null) {
        break missingId;
      }
      TextView tvAddressFlat = (TextView) tvAddressFlatView;

      id = R.id.ratingOrderRated;
      View ratingOrderRatedView = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderRatedView == null) {
        break missingId;
      }
      RatingBar ratingOrderRated = (RatingBar) ratingOrderRatedView;

      id = R.id.ratingOrderActive;
      View ratingOrderActiveView = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderActiveView == null) {
        break missingId;
      }
      RatingBar ratingOrderActive = (RatingBar) ratingOrderActiveView;

      id = R.id.recyclerView2;
      View recyclerView2View = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2View == null) {
        break missingId;
      }
      RecyclerView recyclerView2 = (RecyclerView) recyclerView2View;

      id = R.id.recyclerView;
      View recyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewView == null) {
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) recyclerViewView;

      id = R.id.layoutSummary;
      View layoutSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryView == null) {
        break missingId;
      }
      // Binding the include can itself throw if the included layout lacks one of its own required
      // children.
      LayoutOrderSummaryBinding layoutSummary = LayoutOrderSummaryBinding.bind(layoutSummaryView);

      id = R.id.cntrPaidDelivery;
      View cntrPaidDeliveryView = ViewBindings.findChildViewById(rootView, id);
      if (cntrPaidDeliveryView == null) {
        break missingId;
      }
      LinearLayout cntrPaidDelivery = (LinearLayout) cntrPaidDeliveryView;

      id = R.id.usingBonusesCount;
      View usingBonusesCountView = ViewBindings.findChildViewById(rootView, id);
      if (usingBonusesCountView == null) {
        break missingId;
      }
      TextView usingBonusesCount = (TextView) usingBonusesCountView;

      id = R.id.buttonRepeatOrder;
      View buttonRepeatOrderView = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrderView == null) {
        break missingId;
      }
      DalterelButton buttonRepeatOrder = (DalterelButton) buttonRepeatOrderView;

      id = R.id.shimmerLayout;
      View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutView == null) {
        break missingId;
      }
      ShimmerFragmentFinishedOrderBinding shimmerLayout = ShimmerFragmentFinishedOrderBinding.bind(shimmerLayoutView);

      // rootView is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException after the lookups.
      return new FragmentFinishiedOrderNewBinding((FrameLayout) rootView, toolbar, nestedScroll, chipStatus, tvAddressStreet, tvAddressFlat, ratingOrderRated, ratingOrderActive, recyclerView2, recyclerView, layoutSummary, cntrPaidDelivery, usingBonusesCount, buttonRepeatOrder, shimmerLayout);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if toolbar is
    // absent, id still equals R.id.toolbar and the message ends with ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
