/*
 * Wraps the inflated cart delivery screen so callers reach each child view through a typed final
 * field instead of repeated lookups. Callers either call inflate, which inflates the layout and
 * hands the tree to bind, or call bind on a view tree they already hold. bind resolves every
 * required view in a fixed order and binds the two included loading layouts through their own
 * binding classes. Only then does it build the instance, which holds no state beyond these
 * references.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;

/**
 * Holds the views of the fragment_cart_delivery layout: the cart list, extras, bonuses, delivery
 * terms, recommendations, the payment button and the two loading overlays.
 */
public final class FragmentCartDeliveryBinding implements ViewBinding {
  /**
   * Top element of the layout, cast to FrameLayout in bind and returned by getRoot. A layout whose
   * root is another class makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView title;

  @NonNull
  public final NestedScrollView scrollDeliveryLayout;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final MaterialCardView additionalCard;

  @NonNull
  public final TextView tvCartItemsAdditional;

  @NonNull
  public final ChipGroup llDeliveryGroup;

  @NonNull
  public final FrameLayout bonusesContainer;

  @NonNull
  public final RecyclerView rvDeliveryTerms;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final FrameLayout paymentLayout;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ProgressBar paymentProgress;

  /**
   * Nested binding for the included layout with id loading. Its inner views are reached through
   * its own fields, not through this class.
   */
  @NonNull
  public final LayoutCartLoadingBinding loading;

  /**
   * Second included layout, bound through ComponentLoadingBinding from the view with id
   * loadingView. It is separate from loading, and bind requires both.
   */
  @NonNull
  public final ComponentLoadingBinding loadingView;

  /**
   * Stores the references as given, without checks. Only bind guarantees each one was found, so
   * code calling this constructor directly must pass non-null views itself.
   */
  public FragmentCartDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView title,
      @NonNull NestedScrollView scrollDeliveryLayout,
      @NonNull RecyclerView cartRecycler,
      @NonNull MaterialCardView additionalCard,
      @NonNull TextView tvCartItemsAdditional,
      @NonNull ChipGroup llDeliveryGroup,
      @NonNull FrameLayout bonusesContainer,
      @NonNull RecyclerView rvDeliveryTerms,
      @NonNull TextView recommendedTitle,
      @NonNull RecyclerView recommendedRecycler,
      @NonNull FrameLayout paymentLayout,
      @NonNull TextView paymentTitle,
      @NonNull TextView paymentAmount,
      @NonNull ProgressBar paymentProgress,
      @NonNull LayoutCartLoadingBinding loading,
      @NonNull ComponentLoadingBinding loadingView) {
    this.rootView = rootView;
    this.title = title;
    this.scrollDeliveryLayout = scrollDeliveryLayout;
    this.cartRecycler = cartRecycler;
    this.additionalCard = additionalCard;
    this.tvCartItemsAdditional = tvCartItemsAdditional;
    this.llDeliveryGroup = llDeliveryGroup;
    this.bonusesContainer = bonusesContainer;
    this.rvDeliveryTerms = rvDeliveryTerms;
    this.recommendedTitle = recommendedTitle;
    this.recommendedRecycler = recommendedRecycler;
    this.paymentLayout = paymentLayout;
    this.paymentTitle = paymentTitle;
    this.paymentAmount = paymentAmount;
    this.paymentProgress = paymentProgress;
    this.loading = loading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false, so the parent only supplies layout parameters for the
   * root. The root is then added by hand when asked. With attachToParent true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static FragmentCartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id first and then breaks out on a miss, so after the
    // block id names exactly the first view that was not found. Reaching the return inside the
    // block means every lookup succeeded.
    missingId: {
      id = R.id.title;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, which is what the break tests. A view of another class with this id makes the
      // assignment throw ClassCastException instead.
      ComposeView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.scrollDeliveryLayout;
      NestedScrollView scrollDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDeliveryLayout == null) {
        break missingId;
      }
      id = R.id.cartRecycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }
      id = R.id.additionalCard;
      MaterialCardView additionalCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalCard == null) {
        break missingId;
      }
      id = R.id.tvCartItemsAdditional;
      TextView tvCartItemsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemsAdditional == null) {
        break missingId;
      }
      id = R.id.llDeliveryGroup;
      ChipGroup llDeliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryGroup == null) {
        break missingId;
      }
      id = R.id.bonusesContainer;
      FrameLayout bonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusesContainer == null) {
        break missingId;
      }
      id = R.id.rvDeliveryTerms;
      RecyclerView rvDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTerms == null) {
        break missingId;
      }
      id = R.id.recommendedTitle;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }
      id = R.id.recommendedRecycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }
      id = R.id.paymentLayout;
      FrameLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }
      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }
      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }
      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }
      id = R.id.loading;
      // The included layout is looked up as a plain View, because its root type comes from the
      // included file. Its own bind then checks its inner views and may throw its own missing-view
      // error.
      View loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }
      LayoutCartLoadingBinding loading = LayoutCartLoadingBinding.bind(loadingRoot);
      id = R.id.loadingView;
      View loadingViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewRoot == null) {
        break missingId;
      }
      ComponentLoadingBinding loadingView = ComponentLoadingBinding.bind(loadingViewRoot);

      // Reached only when all sixteen lookups succeeded. The root cast comes last, so a wrong root
      // class is reported only after every child was found.
      return new FragmentCartDeliveryBinding((FrameLayout) rootView, title, scrollDeliveryLayout, cartRecycler, additionalCard, tvCartItemsAdditional, llDeliveryGroup, bonusesContainer, rvDeliveryTerms, recommendedTitle, recommendedRecycler, paymentLayout, paymentTitle, paymentAmount, paymentProgress, loading, loadingView);
    }
    // Reached only by a break. This turns the numeric id into its full resource name, of the form
    // package:id/title when the title view is absent, so the error names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so a caller catching a different exception
    // type will not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
