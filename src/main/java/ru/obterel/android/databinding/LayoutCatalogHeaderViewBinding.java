/*
 * Looks up the catalog header's child views under a given root and keeps them as non-null fields,
 * along with a nested binding for the previous-dishes block. The usual path is inflate, which adds
 * the layout's views directly into the given parent and then calls bind on that parent, so the
 * parent itself becomes the root. bind searches for each required ID in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. An instance
 * therefore exists only when every lookup has succeeded.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelBannerView;
import ru.obterel.android.view.component.design_system.DalterelBonusesView;

/**
 * Binding of layout_catalog_header_view, merged into CatalogHeaderView: menu, address, bonuses, delivery line, current orders, search, stories, referral banner and previous dishes, and the sort and subcategory rows.
 */
public final class LayoutCatalogHeaderViewBinding implements ViewBinding {
  /**
   * The view the children were found under. After inflate this is the parent passed in, not a view
   * created from the layout. It is private and read through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton ivMenu;

  @NonNull
  public final ConstraintLayout cntrAddress;

  @NonNull
  public final AppCompatTextView tvAddressStreet;

  @NonNull
  public final AppCompatTextView tvAddressNumber;

  @NonNull
  public final ConstraintLayout cntrBonuses;

  @NonNull
  public final DalterelBonusesView bonusesView;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final RecyclerView rvCurrentOrders;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView rvStories;

  @NonNull
  public final ConstraintLayout bannerAndPrevDishesLayout;

  @NonNull
  public final DalterelBannerView referralBanner;

  /**
   * A binding object rather than a view. bind finds the view with ID prevDishes and hands it to
   * LayoutPreviousDishesNewBinding.bind, so that block's children are reached through this field's
   * own fields.
   */
  @NonNull
  public final LayoutPreviousDishesNewBinding prevDishes;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final ConstraintLayout subcategoryLayout;

  /**
   * Private, so bind is the only way to build one. It stores the arguments as given and checks
   * nothing, relying on bind having already rejected absent views.
   */
  private LayoutCatalogHeaderViewBinding(@NonNull View rootView, @NonNull ImageButton ivMenu, @NonNull ConstraintLayout cntrAddress, @NonNull AppCompatTextView tvAddressStreet, @NonNull AppCompatTextView tvAddressNumber, @NonNull ConstraintLayout cntrBonuses, @NonNull DalterelBonusesView bonusesView, @NonNull TextView tvDeliveryInfo, @NonNull RecyclerView rvCurrentOrders, @NonNull ConstraintLayout filterLayout, @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvStories, @NonNull ConstraintLayout bannerAndPrevDishesLayout, @NonNull DalterelBannerView referralBanner, @NonNull LayoutPreviousDishesNewBinding prevDishes, @NonNull ConstraintLayout sortLayout, @NonNull ConstraintLayout subcategoryLayout) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.cntrAddress = cntrAddress;
    this.tvAddressStreet = tvAddressStreet;
    this.tvAddressNumber = tvAddressNumber;
    this.cntrBonuses = cntrBonuses;
    this.bonusesView = bonusesView;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.rvCurrentOrders = rvCurrentOrders;
    this.filterLayout = filterLayout;
    this.etSearch = etSearch;
    this.rvStories = rvStories;
    this.bannerAndPrevDishesLayout = bannerAndPrevDishesLayout;
    this.referralBanner = referralBanner;
    this.prevDishes = prevDishes;
    this.sortLayout = sortLayout;
    this.subcategoryLayout = subcategoryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate(int, ViewGroup) with a non-null root attaches the inflated content to
   * that root, so the return value is not needed and the parent is bound instead. The parent must
   * be non-null because it becomes the binding's root.
   */
  @NonNull
  public static LayoutCatalogHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_catalog_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCatalogHeaderViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when the labelled block is left by
    // break it names the view that was not found.
    int id;
    // Every break lands on the error path after this block; the normal path returns from inside
    // it.
    missingId: {
      id = R.id.ivMenu;
      ImageButton ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }
      id = R.id.cntrAddress;
      ConstraintLayout cntrAddress = ViewBindings.findChildViewById(rootView, id);
      if (cntrAddress == null) {
        break missingId;
      }
      id = R.id.tvAddressStreet;
      AppCompatTextView tvAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreet == null) {
        break missingId;
      }
      id = R.id.tvAddressNumber;
      AppCompatTextView tvAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNumber == null) {
        break missingId;
      }
      id = R.id.cntrBonuses;
      ConstraintLayout cntrBonuses = ViewBindings.findChildViewById(rootView, id);
      if (cntrBonuses == null) {
        break missingId;
      }
      id = R.id.bonusesView;
      DalterelBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }
      id = R.id.tvDeliveryInfo;
      TextView tvDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInfo == null) {
        break missingId;
      }
      id = R.id.rvCurrentOrders;
      RecyclerView rvCurrentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentOrders == null) {
        break missingId;
      }
      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.rvStories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }
      id = R.id.bannerAndPrevDishesLayout;
      ConstraintLayout bannerAndPrevDishesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAndPrevDishesLayout == null) {
        break missingId;
      }
      id = R.id.referralBanner;
      DalterelBannerView referralBanner = ViewBindings.findChildViewById(rootView, id);
      if (referralBanner == null) {
        break missingId;
      }
      // prevDishes is looked up as a plain View because its children belong to the nested binding.
      // A missing prevDishes view is reported here, and any exception thrown by the nested bind
      // propagates out of this method unchanged.
      id = R.id.prevDishes;
      View prevDishes_root = ViewBindings.findChildViewById(rootView, id);
      if (prevDishes_root == null) {
        break missingId;
      }
      LayoutPreviousDishesNewBinding prevDishes = LayoutPreviousDishesNewBinding.bind(prevDishes_root);
      // The last two lookups run after the nested bind, so the sort and subcategory rows are
      // checked only once previous-dishes binding has returned.
      id = R.id.sortLayout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }
      id = R.id.subcategoryLayout;
      ConstraintLayout subcategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryLayout == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups succeeded. The cast to View is a plain widening,
      // unlike the sibling bindings that cast to a layout class, so any View passed as root is
      // accepted.
      return new LayoutCatalogHeaderViewBinding((View) rootView, ivMenu, cntrAddress, tvAddressStreet, tvAddressNumber, cntrBonuses, bonusesView, tvDeliveryInfo, rvCurrentOrders, filterLayout, etSearch, rvStories, bannerAndPrevDishesLayout, referralBanner, prevDishes, sortLayout, subcategoryLayout);
    }
    // getResourceName turns the numeric ID into its full resource name in the package:id/entry
    // form. For example, if etSearch is absent, the lookups through filterLayout have passed, id
    // equals R.id.etSearch, and the message ends with id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
