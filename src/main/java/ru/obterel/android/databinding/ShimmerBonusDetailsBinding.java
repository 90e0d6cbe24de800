/*
 * Binds shimmer_bonus_details, a FrameLayout root that wraps one ShimmerFrameLayout from the
 * Facebook shimmer library. inflate creates the tree and passes it to bind, which requires the
 * layoutShimmer child and throws, naming its id, if it is absent.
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

public final class ShimmerBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The shimmer container; its animation is not touched by this holder and is driven through this
   * field.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout layoutShimmer;

  private ShimmerBonusDetailsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.facebook.shimmer.ShimmerFrameLayout layoutShimmer) {
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBonusDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; with attachToParent true the root is added afterwards, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.shimmer_bonus_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBonusDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutShimmer;
      com.facebook.shimmer.ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      return new ShimmerBonusDetailsBinding((android.widget.FrameLayout) rootView, layoutShimmer);
    }
    // With only one lookup, id here is always R.id.layoutShimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
