/*
 * Binds the search dish shimmer layout, pairing its FrameLayout root with a LinearLayout child.
 * The child uses the same R.id.searchDishShimmer as the SBP shimmer binding but is declared with a
 * different type. inflate builds the tree and hands the root to bind, which requires the child to
 * exist.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ru.obterel.android.R;

/**
 * Binding of layout_search_dish_shimmer: the placeholder blocks shown while the search loads.
 */
public final class LayoutSearchDishShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout searchDishShimmer;

  private LayoutSearchDishShimmerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout searchDishShimmer) {
    this.rootView = rootView;
    this.searchDishShimmer = searchDishShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDishShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML attributes until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDishShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params. Attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_dish_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDishShimmerBinding bind(@NonNull View rootView) {
    LinearLayout searchDishShimmer = rootView.findViewById(R.id.searchDishShimmer);
    // A missing child gives a message that names the layout file but not the id.
    if (searchDishShimmer == null) {
      throw new NullPointerException("Missing required view in layout_search_dish_shimmer");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutSearchDishShimmerBinding((FrameLayout) rootView, searchDishShimmer);
  }
}
