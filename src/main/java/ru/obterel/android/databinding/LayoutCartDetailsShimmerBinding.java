/*
 * Wraps layout_cart_details_shimmer, a FrameLayout root with one ShimmerFrameLayout child. inflate
 * builds the tree, and bind looks up the child and fails fast if it is absent. The constructor and
 * the rootView field are public, so code can also assemble an instance from views it already
 * holds.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the layout_cart_details_shimmer layout: the placeholder shown while the checkout loads.
 */
public final class LayoutCartDetailsShimmerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  public LayoutCartDetailsShimmerBinding(@NonNull FrameLayout rootView, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cart_details_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartDetailsShimmerBinding bind(@NonNull View rootView) {
    // A direct check replaces the labeled block because there is only one required view. The
    // resource name for the message is fetched only on the failure path.
    com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
    if (shimmerLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.shimmerLayout)));
    }
    return new LayoutCartDetailsShimmerBinding((FrameLayout) rootView, shimmerLayout);
  }
}
