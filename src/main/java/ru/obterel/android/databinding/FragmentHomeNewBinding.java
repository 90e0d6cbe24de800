/*
 * Keeps typed references to the catalog home views so callers avoid repeated lookups. inflate
 * creates fragment_home_new and hands its root to bind. bind finds each required child by id in a
 * fixed order and wraps the four included layouts (emptyState, errorView, shimmer, ratingSheet) in
 * their own binding classes. It constructs the instance only when all of them are present. On the
 * first missing id, bind throws with that id's resource name, so a returned binding never holds a
 * null field.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ru.obterel.android.R;
import ru.obterel.android.feature.catalog.screens.home.CatalogHeaderView;
import ru.obterel.android.view.component.design_system.DalterelCatalogCartButton;

/**
 * Binding of fragment_home_new, the catalog home: the collapsing header, category chips, catalog list, cart button, empty, error and loading states, and the last-order rating sheet.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to CoordinatorLayout, so the layout's top view must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CatalogHeaderView catalogHeader;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final RecyclerView rvCatalog;

  @NonNull
  public final DalterelCatalogCartButton btnToCart;

  /**
   * This field, errorView, shimmer and ratingSheet are nested bindings, not views; each one's root
   * is the child with the matching id.
   */
  @NonNull
  public final LayoutEmptyMessageBinding emptyState;

  @NonNull
  public final ComponentConnectionErrorBinding errorView;

  @NonNull
  public final ComponentLoadingBinding shimmer;

  @NonNull
  public final FrameLayout ratingContainer;

  @NonNull
  public final DialogRatingOrderBinding ratingSheet;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CatalogHeaderView catalogHeader, @NonNull RecyclerView rvCategory, @NonNull ImageButton btnFilter, @NonNull RecyclerView rvCatalog, @NonNull DalterelCatalogCartButton btnToCart, @NonNull LayoutEmptyMessageBinding emptyState, @NonNull ComponentConnectionErrorBinding errorView, @NonNull ComponentLoadingBinding shimmer, @NonNull FrameLayout ratingContainer, @NonNull DialogRatingOrderBinding ratingSheet) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.catalogHeader = catalogHeader;
    this.rvCategory = rvCategory;
    this.btnFilter = btnFilter;
    this.rvCatalog = rvCatalog;
    this.btnToCart = btnToCart;
    this.emptyState = emptyState;
    this.errorView = errorView;
    this.shimmer = shimmer;
    this.ratingContainer = ratingContainer;
    this.ratingSheet = ratingSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, while parent,
    // if given, still supplies layout params; attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // The id being looked up; after a break it names the first missing view for the message below.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so assigning to the declared type casts implicitly; a view
      // of another type with this id throws ClassCastException rather than reaching the
      // missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.catalogHeader;
      CatalogHeaderView catalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (catalogHeader == null) {
        break missingId;
      }
      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }
      id = R.id.btnFilter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.rvCatalog;
      RecyclerView rvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalog == null) {
        break missingId;
      }
      id = R.id.btnToCart;
      DalterelCatalogCartButton btnToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnToCart == null) {
        break missingId;
      }
      id = R.id.emptyState;
      View emptyState_root = ViewBindings.findChildViewById(rootView, id);
      if (emptyState_root == null) {
        break missingId;
      }
      // Binding an include can also throw if the included layout lacks its own required children.
      LayoutEmptyMessageBinding emptyState = LayoutEmptyMessageBinding.bind(emptyState_root);
      id = R.id.errorView;
      View errorView_root = ViewBindings.findChildViewById(rootView, id);
      if (errorView_root == null) {
        break missingId;
      }
      ComponentConnectionErrorBinding errorView = ComponentConnectionErrorBinding.bind(errorView_root);
      id = R.id.shimmer;
      View shimmer_root = ViewBindings.findChildViewById(rootView, id);
      if (shimmer_root == null) {
        break missingId;
      }
      ComponentLoadingBinding shimmer = ComponentLoadingBinding.bind(shimmer_root);
      id = R.id.ratingContainer;
      FrameLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      id = R.id.ratingSheet;
      View ratingSheet_root = ViewBindings.findChildViewById(rootView, id);
      if (ratingSheet_root == null) {
        break missingId;
      }
      DialogRatingOrderBinding ratingSheet = DialogRatingOrderBinding.bind(ratingSheet_root);
      // Reached only when all eleven lookups returned non-null; the root cast happens last, so a
      // wrong root type fails only after the children are found.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, appBar, catalogHeader, rvCategory, btnFilter, rvCatalog, btnToCart, emptyState, errorView, shimmer, ratingContainer, ratingSheet);
    }
    // For example, if rvCatalog is missing, id still equals R.id.rvCatalog and the message ends
    // with its resource name, ":id/rvCatalog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
