package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelBannerView;
import ru.obterel.android.view.component.design_system.DalterelBonusesView;

/**
 * Binding for a merge-style header layout: the root is the parent the layout was inflated into, so
 * it is typed as a plain View rather than a layout class, and every child lookup below runs
 * against that parent.
 */
public final class LayoutCatalogHeaderViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final DalterelBannerView bannerView;

  @NonNull
  public final DalterelBonusesView bonusesView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final RecyclerView productsList;

  /**
   * Nested binding for an included layout; its own bind step must succeed for this binding to
   * exist.
   */
  @NonNull
  public final LayoutPreviousDishesNewBinding previousDishesBinding;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout subcategoryLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public LayoutCatalogHeaderViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull DalterelBonusesView bonusesView,
      @NonNull ImageButton actionButton, @NonNull ConstraintLayout searchLayout,
      @NonNull FrameLayout contentFrame,
      @NonNull LayoutPreviousDishesNewBinding previousDishesBinding,
      @NonNull TextInputLayout searchInputLayout, @NonNull ConstraintLayout filterLayout,
      @NonNull TextInputEditText searchInput, @NonNull DalterelBannerView bannerView,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView productsList,
      @NonNull ConstraintLayout sortLayout, @NonNull ConstraintLayout subcategoryLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bonusesView = bonusesView;
    this.actionButton = actionButton;
    this.searchLayout = searchLayout;
    this.contentFrame = contentFrame;
    this.previousDishesBinding = previousDishesBinding;
    this.searchInputLayout = searchInputLayout;
    this.filterLayout = filterLayout;
    this.searchInput = searchInput;
    this.bannerView = bannerView;
    this.categoriesList = categoriesList;
    this.productsList = productsList;
    this.sortLayout = sortLayout;
    this.subcategoryLayout = subcategoryLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking inflate exists because the layout is inflated straight into the parent
   * and has no root of its own to return.
   */
  @NonNull
  public static LayoutCatalogHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent would leave the inflated children with nothing to attach to, so it is rejected
    // up front even though the parameter is marked nullable.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the children to it immediately; the return value is ignored
    // and the parent itself becomes the binding root.
    inflater.inflate(R.layout.layout_catalog_header_view, parent);
    return bind(parent);
  }

  /**
   * Looks up each required child in turn; the first one that is absent stops the search and is
   * reported by its resource name.
   */
  @NonNull
  public static LayoutCatalogHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed, so
    // the error after the block names that exact view.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bonusesView;
      DalterelBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      // The field is named actionButton, but the id looked up is catalogActionButton; renaming
      // either one alone breaks the lookup.
      id = R.id.catalogActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.previousDishesBinding;
      // Found as a plain View first, then wrapped by the included layout's binding, which does its
      // own child checks and may throw.
      View previousDishesBinding = ViewBindings.findChildViewById(rootView, id);
      if (previousDishesBinding == null) {
        break missingId;
      }
      LayoutPreviousDishesNewBinding binding_previousDishesBinding = LayoutPreviousDishesNewBinding.bind(previousDishesBinding);

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.bannerView;
      DalterelBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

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

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new LayoutCatalogHeaderViewBinding(rootView, headerLayout, bonusesView, actionButton,
          searchLayout, contentFrame, binding_previousDishesBinding, searchInputLayout, filterLayout,
          searchInput, bannerView, categoriesList, productsList, sortLayout, subcategoryLayout,
          titleText, subtitleText, counterText);
    }
    // Reached only through a break, so id is always the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
