/*
 * Wraps an inflated fragment_cities layout and hands out typed references to its views, so callers
 * do not look views up by ID themselves. Both inflate overloads funnel into bind. bind resolves
 * every required child once, in a fixed order, and either builds the holder or throws naming the
 * first absent ID. Two children are not stored as plain views but wrapped in their own
 * ComponentLoadingBinding holders. Every reference is final, so a freshly inflated tree needs a
 * new binding instance.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class FragmentCitiesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView selectCityTitle;

  @NonNull
  public final android.widget.LinearLayout contentView;

  @NonNull
  public final android.widget.FrameLayout searchContainer;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.ImageView clearIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView citiesList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView cityNotFound;

  /**
   * loader and loadingView have the same holder type but are bound to different included children,
   * so code that drives a loading state has to use the one matching the child it means.
   */
  @NonNull
  public final ComponentLoadingBinding loader;

  @NonNull
  public final ComponentLoadingBinding loadingView;

  /**
   * Private so that bind is the only route to an instance, which means every argument has already
   * been checked for null before this runs.
   */
  private FragmentCitiesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView selectCityTitle, @NonNull android.widget.LinearLayout contentView, @NonNull android.widget.FrameLayout searchContainer, @NonNull android.widget.EditText searchInput, @NonNull android.widget.ImageView clearIcon, @NonNull androidx.recyclerview.widget.RecyclerView citiesList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView cityNotFound, @NonNull ComponentLoadingBinding loader, @NonNull ComponentLoadingBinding loadingView) {
    this.rootView = rootView;
    this.selectCityTitle = selectCityTitle;
    this.contentView = contentView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.citiesList = citiesList;
    this.recyclerView = recyclerView;
    this.cityNotFound = cityNotFound;
    this.loader = loader;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from XML are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent still shapes the layout
    // params, and attaching is done by hand below so that bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cities, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this dereference throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitiesBinding bind(@NonNull View rootView) {
    // The ID being searched is recorded before each lookup, so when a lookup fails and breaks out
    // of the labeled block, id still names the missing view for the error message.
    int id;
    missingId: {
      id = R.id.selectCityTitle;
      // findChildViewById searches under rootView. Its result is cast to the declared type on
      // assignment, so a view with this ID but another class throws ClassCastException instead of
      // taking the missing-ID path.
      android.widget.TextView selectCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTitle == null) {
        break missingId;
      }
      id = R.id.contentView;
      android.widget.LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.searchContainer;
      android.widget.FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.searchInput;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.clearIcon;
      android.widget.ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      id = R.id.citiesList;
      androidx.recyclerview.widget.RecyclerView citiesList = ViewBindings.findChildViewById(rootView, id);
      if (citiesList == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.cityNotFound;
      android.widget.TextView cityNotFound = ViewBindings.findChildViewById(rootView, id);
      if (cityNotFound == null) {
        break missingId;
      }
      id = R.id.loader;
      // Fetched as a plain View and handed to ComponentLoadingBinding.bind, which resolves the
      // included layout's own children. That nested bind runs before loadingView is looked up, so
      // an exception from it stops the outer walk at this point.
      View loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }
      ComponentLoadingBinding loader = ComponentLoadingBinding.bind(loaderView);
      id = R.id.loadingView;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      ComponentLoadingBinding loadingView = ComponentLoadingBinding.bind(loadingViewView);
      // The root is cast to LinearLayout only after every child was found; a root of another type
      // throws ClassCastException here.
      return new FragmentCitiesBinding((android.widget.LinearLayout) rootView, selectCityTitle, contentView, searchContainer, searchInput, clearIcon, citiesList, recyclerView, cityNotFound, loader, loadingView);
    }
    // Reached only via break. getResourceName turns the saved numeric ID into its resource name.
    // For example, if selectCityTitle was found but contentView was not, id was last set to
    // R.id.contentView, so the message names contentView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
