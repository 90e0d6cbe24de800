/*
 * Gives the checkout details screen typed access to its views. These are the delivery type,
 * address, time buttons, payment list, change and email inputs, bonus container and the totals
 * rows. The single-argument inflate delegates to the three-argument one with no parent, which
 * inflates the layout and passes the tree to bind. bind looks up every required view in order,
 * throwing at the first one absent, then binds the included shimmer and loading layouts through
 * their own binding classes before constructing the object. Several fields use the app's own view
 * classes, so the layout must declare those exact types; otherwise the assignments in bind throw
 * ClassCastException.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsDeliveryTimeRadioButton;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsRootLayout;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector;
import ru.obterel.android.view.component.design_system.DalterelInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the fragment_cart_details layout: the checkout with its delivery, time, payment and totals.
 */
public final class FragmentCartDetailsBinding implements ViewBinding {
  /**
   * Top element of the layout, cast to CartDetailsRootLayout in bind. A layout whose root is any
   * other class makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CartDetailsRootLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * App-specific selector type. The view with id deliveryTypeSelector must be this class or a
   * subclass, since bind assigns the lookup result straight to this type.
   */
  @NonNull
  public final DalterelDeliveryTypeSelector deliveryTypeSelector;

  @NonNull
  public final CartDetailsAddress address;

  @NonNull
  public final TextView tvDeliveryInterval;

  /**
   * btnNearestTime and btnCustomTime share the CartDetailsDeliveryTimeRadioButton type but are
   * distinct views found by separate ids. Both are required by bind.
   */
  @NonNull
  public final CartDetailsDeliveryTimeRadioButton btnNearestTime;

  @NonNull
  public final CartDetailsDeliveryTimeRadioButton btnCustomTime;

  @NonNull
  public final RecyclerView rvPaymentTypes;

  @NonNull
  public final TextView btnAllPaymentTypes;

  /**
   * A LinearLayout container. tvChange and btnSelectChange are looked up from rootView directly,
   * not from inside this container, so bind only needs them somewhere under the root.
   */
  @NonNull
  public final LinearLayout currentChangeLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView btnSelectChange;

  @NonNull
  public final TextView cartPayByCompensation;

  @NonNull
  public final DalterelInputLayout ilEmail;

  @NonNull
  public final FrameLayout paymentBonusesContainer;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView tvDeliveryPrice;

  /**
   * The totals are held as title and value pairs of TextViews: orderSumTitle with orderSum,
   * discountSizeTitle with discountSize, bonusesLoseTitle with bonusesLose, and bonusesGainedTitle
   * with bonusesGained. Each of the eight is looked up separately and required by bind.
   */
  @NonNull
  public final TextView orderSumTitle;

  @NonNull
  public final TextView orderSum;

  @NonNull
  public final TextView discountSizeTitle;

  @NonNull
  public final TextView discountSize;

  @NonNull
  public final TextView bonusesLoseTitle;

  @NonNull
  public final TextView bonusesLose;

  @NonNull
  public final TextView bonusesGainedTitle;

  @NonNull
  public final TextView bonusesGained;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final DalterelButton btnSubmit;

  /**
   * Binding of the included layout with id shimmer, holding its inner views. It is built by
   * LayoutCartDetailsShimmerBinding.bind inside this class's bind.
   */
  @NonNull
  public final LayoutCartDetailsShimmerBinding shimmer;

  /**
   * Binding of the included layout with id layoutLoading. It is of the same
   * LayoutCartLoadingBinding type that FragmentCartDeliveryBinding uses for its loading field.
   */
  @NonNull
  public final LayoutCartLoadingBinding layoutLoading;

  /**
   * Public constructor that stores the thirty references unchecked. Only bind guarantees each one
   * was found, so direct callers must supply non-null views of the right kind themselves.
   */
  public FragmentCartDetailsBinding(@NonNull CartDetailsRootLayout rootView, @NonNull ComposeView toolbar, @NonNull NestedScrollView scrollView, @NonNull DalterelDeliveryTypeSelector deliveryTypeSelector, @NonNull CartDetailsAddress address, @NonNull TextView tvDeliveryInterval, @NonNull CartDetailsDeliveryTimeRadioButton btnNearestTime, @NonNull CartDetailsDeliveryTimeRadioButton btnCustomTime, @NonNull RecyclerView rvPaymentTypes, @NonNull TextView btnAllPaymentTypes, @NonNull LinearLayout currentChangeLayout, @NonNull TextView tvChange, @NonNull TextView btnSelectChange, @NonNull TextView cartPayByCompensation, @NonNull DalterelInputLayout ilEmail, @NonNull FrameLayout paymentBonusesContainer, @NonNull LinearLayout cntrPaidDelivery, @NonNull TextView tvDeliveryPrice, @NonNull TextView orderSumTitle, @NonNull TextView orderSum, @NonNull TextView discountSizeTitle, @NonNull TextView discountSize, @NonNull TextView bonusesLoseTitle, @NonNull TextView bonusesLose, @NonNull TextView bonusesGainedTitle, @NonNull TextView bonusesGained, @NonNull TextView tvAmount, @NonNull DalterelButton btnSubmit, @NonNull LayoutCartDetailsShimmerBinding shimmer, @NonNull LayoutCartLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.deliveryTypeSelector = deliveryTypeSelector;
    this.address = address;
    this.tvDeliveryInterval = tvDeliveryInterval;
    this.btnNearestTime = btnNearestTime;
    this.btnCustomTime = btnCustomTime;
    this.rvPaymentTypes = rvPaymentTypes;
    this.btnAllPaymentTypes = btnAllPaymentTypes;
    this.currentChangeLayout = currentChangeLayout;
    this.tvChange = tvChange;
    this.btnSelectChange = btnSelectChange;
    this.cartPayByCompensation = cartPayByCompensation;
    this.ilEmail = ilEmail;
    this.paymentBonusesContainer = paymentBonusesContainer;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.orderSumTitle = orderSumTitle;
    this.orderSum = orderSum;
    this.discountSizeTitle = discountSizeTitle;
    this.discountSize = discountSize;
    this.bonusesLoseTitle = bonusesLoseTitle;
    this.bonusesLose = bonusesLose;
    this.bonusesGainedTitle = bonusesGainedTitle;
    this.bonusesGained = bonusesGained;
    this.tvAmount = tvAmount;
    this.btnSubmit = btnSubmit;
    this.shimmer = shimmer;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public CartDetailsRootLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, for callers that add the root to a
   * container themselves. Without a parent, the inflater builds no layout parameters for the root.
   */
  @NonNull
  public static FragmentCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only so the root receives layout parameters suited to it, always with attach
   * false. The root is then added with addView when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order and throws at the first missing one. A layout
   * lacking several views therefore reports only the earliest, for example toolbar before
   * scrollView.
   */
  @NonNull
  public static FragmentCartDetailsBinding bind(@NonNull View rootView) {
    // Each lookup is followed by its own null check. The message rebuilds the resource name from
    // the same id used in the lookup, so both places must change together when an id changes.
    ComposeView toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      // getResourceName yields the full name, a package followed by :id/toolbar here, so the error
      // names the view the layout lacks.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.scrollView)));
    }
    DalterelDeliveryTypeSelector deliveryTypeSelector = ViewBindings.findChildViewById(rootView, R.id.deliveryTypeSelector);
    if (deliveryTypeSelector == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.deliveryTypeSelector)));
    }
    CartDetailsAddress address = ViewBindings.findChildViewById(rootView, R.id.address);
    if (address == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.address)));
    }
    TextView tvDeliveryInterval = ViewBindings.findChildViewById(rootView, R.id.tvDeliveryInterval);
    if (tvDeliveryInterval == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvDeliveryInterval)));
    }
    CartDetailsDeliveryTimeRadioButton btnNearestTime = ViewBindings.findChildViewById(rootView, R.id.btnNearestTime);
    if (btnNearestTime == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnNearestTime)));
    }
    CartDetailsDeliveryTimeRadioButton btnCustomTime = ViewBindings.findChildViewById(rootView, R.id.btnCustomTime);
    if (btnCustomTime == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnCustomTime)));
    }
    RecyclerView rvPaymentTypes = ViewBindings.findChildViewById(rootView, R.id.rvPaymentTypes);
    if (rvPaymentTypes == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rvPaymentTypes)));
    }
    TextView btnAllPaymentTypes = ViewBindings.findChildViewById(rootView, R.id.btnAllPaymentTypes);
    if (btnAllPaymentTypes == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnAllPaymentTypes)));
    }
    LinearLayout currentChangeLayout = ViewBindings.findChildViewById(rootView, R.id.currentChangeLayout);
    if (currentChangeLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.currentChangeLayout)));
    }
    TextView tvChange = ViewBindings.findChildViewById(rootView, R.id.tvChange);
    if (tvChange == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvChange)));
    }
    TextView btnSelectChange = ViewBindings.findChildViewById(rootView, R.id.btnSelectChange);
    if (btnSelectChange == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnSelectChange)));
    }
    TextView cartPayByCompensation = ViewBindings.findChildViewById(rootView, R.id.cartPayByCompensation);
    if (cartPayByCompensation == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cartPayByCompensation)));
    }
    // ilEmail uses the app's DalterelInputLayout type. A view with this id of any other class
    // makes the assignment throw ClassCastException before the null check runs.
    DalterelInputLayout ilEmail = ViewBindings.findChildViewById(rootView, R.id.ilEmail);
    if (ilEmail == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ilEmail)));
    }
    FrameLayout paymentBonusesContainer = ViewBindings.findChildViewById(rootView, R.id.paymentBonusesContainer);
    if (paymentBonusesContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.paymentBonusesContainer)));
    }
    LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, R.id.cntrPaidDelivery);
    if (cntrPaidDelivery == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cntrPaidDelivery)));
    }
    TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, R.id.tvDeliveryPrice);
    if (tvDeliveryPrice == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvDeliveryPrice)));
    }
    TextView orderSumTitle = ViewBindings.findChildViewById(rootView, R.id.orderSumTitle);
    if (orderSumTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.orderSumTitle)));
    }
    TextView orderSum = ViewBindings.findChildViewById(rootView, R.id.orderSum);
    if (orderSum == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.orderSum)));
    }
    TextView discountSizeTitle = ViewBindings.findChildViewById(rootView, R.id.discountSizeTitle);
    if (discountSizeTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.discountSizeTitle)));
    }
    TextView discountSize = ViewBindings.findChildViewById(rootView, R.id.discountSize);
    if (discountSize == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.discountSize)));
    }
    TextView bonusesLoseTitle = ViewBindings.findChildViewById(rootView, R.id.bonusesLoseTitle);
    if (bonusesLoseTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.bonusesLoseTitle)));
    }
    TextView bonusesLose = ViewBindings.findChildViewById(rootView, R.id.bonusesLose);
    if (bonusesLose == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.bonusesLose)));
    }
    TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, R.id.bonusesGainedTitle);
    if (bonusesGainedTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.bonusesGainedTitle)));
    }
    TextView bonusesGained = ViewBindings.findChildViewById(rootView, R.id.bonusesGained);
    if (bonusesGained == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.bonusesGained)));
    }
    TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
    if (tvAmount == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvAmount)));
    }
    DalterelButton btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btnSubmit);
    if (btnSubmit == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnSubmit)));
    }
    // Included layouts are found as plain View first, since their root type comes from the
    // included file. The null check guards the include itself, and
    // LayoutCartDetailsShimmerBinding.bind then checks the views inside it and may throw its own
    // error.
    View shimmerView = ViewBindings.findChildViewById(rootView, R.id.shimmer);
    if (shimmerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.shimmer)));
    }
    LayoutCartDetailsShimmerBinding shimmer = LayoutCartDetailsShimmerBinding.bind(shimmerView);
    // Same two-step binding as shimmer, for the include with id layoutLoading.
    View layoutLoadingView = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
    if (layoutLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layoutLoading)));
    }
    LayoutCartLoadingBinding layoutLoading = LayoutCartLoadingBinding.bind(layoutLoadingView);
    // Reached only when all twenty-nine lookups succeeded. The root cast happens last, so a wrong
    // root class is reported only after every child was found.
    return new FragmentCartDetailsBinding((CartDetailsRootLayout) rootView, toolbar, scrollView, deliveryTypeSelector, address, tvDeliveryInterval, btnNearestTime, btnCustomTime, rvPaymentTypes, btnAllPaymentTypes, currentChangeLayout, tvChange, btnSelectChange, cartPayByCompensation, ilEmail, paymentBonusesContainer, cntrPaidDelivery, tvDeliveryPrice, orderSumTitle, orderSum, discountSizeTitle, discountSize, bonusesLoseTitle, bonusesLose, bonusesGainedTitle, bonusesGained, tvAmount, btnSubmit, shimmer, layoutLoading);
  }
}
