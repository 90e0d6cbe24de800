/*
 * Wraps layout_previous_dishes_new, a FrameLayout root holding a LinearLayout container and a
 * TextView. inflate builds the tree, and bind resolves the two views in order. It throws with the
 * resource name of the first missing one.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * Binding of layout_previous_dishes_new: the entry to the previously ordered dishes.
 */
public final class LayoutPreviousDishesNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout prevDishesContainer;

  @NonNull
  public final TextView tvPrevDishes;

  private LayoutPreviousDishesNewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout prevDishesContainer, @NonNull TextView tvPrevDishes) {
    this.rootView = rootView;
    this.prevDishesContainer = prevDishesContainer;
    this.tvPrevDishes = tvPrevDishes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviousDishesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviousDishesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_previous_dishes_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviousDishesNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prevDishesContainer;
      // The container type is inferred from the assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout prevDishesContainer = ViewBindings.findChildViewById(rootView, id);
      if (prevDishesContainer == null) {
        break missingId;
      }
      // Reached only if the container was found; if it was not, id still names prevDishesContainer
      // and this lookup is skipped.
      id = R.id.tvPrevDishes;
      TextView tvPrevDishes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevDishes == null) {
        break missingId;
      }
      // The root cast requires a FrameLayout root, or it throws ClassCastException.
      return new LayoutPreviousDishesNewBinding((FrameLayout) rootView, prevDishesContainer, tvPrevDishes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
