/*
 * Unlike the other bindings, bind looks up all six views first and checks them together
 * afterwards. It therefore reports a missing view without saying which one. The shimmer binding is
 * built only after that check, and the root is cast to FrameLayout when the instance is
 * constructed.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import search.SearchCartButton;

import ru.obterel.android.R;

/**
 * Binding of fragment_search_dish: the search field, the results list, the empty text, the shimmer and the cart button.
 */
public final class FragmentSearchDishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView removeText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SearchCartButton btnCart;

  /**
   * Binding of the included shimmer layout, created in bind from the view with id layoutShimmer
   * rather than stored as a plain view.
   */
  @NonNull
  public final LayoutSearchDishShimmerBinding layoutShimmer;

  private FragmentSearchDishBinding(@NonNull FrameLayout rootView, @NonNull EditText searchInput, @NonNull ImageView removeText, @NonNull RecyclerView rvContent, @NonNull TextView empty, @NonNull SearchCartButton btnCart, @NonNull LayoutSearchDishShimmerBinding layoutShimmer) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.removeText = removeText;
    this.rvContent = rvContent;
    this.empty = empty;
    this.btnCart = btnCart;
    this.layoutShimmer = layoutShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDishBinding bind(@NonNull View rootView) {
    // Plain findViewById also matches rootView itself if the root carries the id, whereas
    // ViewBindings.findChildViewById only searches below the root.
    EditText searchInput = rootView.findViewById(R.id.searchInput);
    ImageView removeText = rootView.findViewById(R.id.removeText);
    RecyclerView rvContent = rootView.findViewById(R.id.rvContent);
    TextView empty = rootView.findViewById(R.id.empty);
    SearchCartButton btnCart = rootView.findViewById(R.id.btnCart);
    View layoutShimmerView = rootView.findViewById(R.id.layoutShimmer);
    // All six lookups have already run, so the rest are still searched even when the first is
    // null. A null anywhere leads to the same exception.
    if (searchInput == null || removeText == null || rvContent == null || empty == null || btnCart == null || layoutShimmerView == null) {
      // The message names only the layout, so finding the missing view means checking each of the
      // six ids by hand.
      throw new NullPointerException("Missing required view in fragment_search_dish");
    }
    // Bound only after the null check passes, so the nested bind never receives a null view.
    LayoutSearchDishShimmerBinding layoutShimmer = LayoutSearchDishShimmerBinding.bind(layoutShimmerView);
    return new FragmentSearchDishBinding((FrameLayout) rootView, searchInput, removeText, rvContent, empty, btnCart, layoutShimmer);
  }
}
