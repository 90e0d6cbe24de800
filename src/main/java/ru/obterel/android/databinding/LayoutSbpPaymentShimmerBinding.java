/*
 * Binds the SBP payment shimmer layout: a FrameLayout root holding one ShimmerFrameLayout,
 * searchDishShimmer, exposed as a field once bind finds it. inflate creates the view tree and adds
 * it to the parent only when asked. bind checks for the child and builds the binding.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.obterel.android.R;

/**
 * Binding of layout_sbp_payment_shimmer: the shimmer shown while the banks load.
 */
public final class LayoutSbpPaymentShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout searchDishShimmer;

  private LayoutSbpPaymentShimmerBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout searchDishShimmer) {
    this.rootView = rootView;
    this.searchDishShimmer = searchDishShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSbpPaymentShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSbpPaymentShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is used by addView below, not by the inflater. The parent here only shapes
    // the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sbp_payment_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSbpPaymentShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchDishShimmer;
      // findChildViewById is generic, so the result is cast to ShimmerFrameLayout on assignment. A
      // view of another type with this id throws ClassCastException rather than reaching the
      // missing-view branch.
      ShimmerFrameLayout searchDishShimmer = ViewBindings.findChildViewById(rootView, id);
      if (searchDishShimmer == null) {
        break missingId;
      }

      return new LayoutSbpPaymentShimmerBinding((FrameLayout) rootView, searchDishShimmer);
    }
    // Reached only by the break, with id still holding R.id.searchDishShimmer, so the message ends
    // in id/searchDishShimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
