/*
 * Gives typed access to the views of fragment_courier_position: a FrameLayout root, an inner
 * FrameLayout with ID mapView, a ComposeView for the toolbar title and a nested
 * LayoutProgressBinding. inflate builds the tree, optionally attaches it, then defers to bind.
 * bind fetches each child as a plain View, checks it for null, then casts it, and throws on the
 * first missing ID.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** Binding of fragment_courier_position. */
public final class FragmentCourierPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final ComposeView toolbarTitle;

  @NonNull
  public final LayoutProgressBinding progressLayout;

  private FragmentCourierPositionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapView, @NonNull ComposeView toolbarTitle, @NonNull LayoutProgressBinding progressLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.toolbarTitle = toolbarTitle;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root; attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_courier_position, parent, false);
    if (attachToParent) {
      // No null check on parent: passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the exception after the block names whichever view was absent.
    missingId: {
      id = R.id.mapView;
      View mapViewView = ViewBindings.findChildViewById(rootView, id);
      if (mapViewView == null) {
        break missingId;
      }
      // The explicit cast comes only after the null check, so a view with this ID but a different
      // class raises ClassCastException rather than the missing-view error.
      FrameLayout mapView = (FrameLayout) mapViewView;

      id = R.id.toolbarTitle;
      View toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }
      ComposeView toolbarTitle = (ComposeView) toolbarTitleView;

      id = R.id.progressLayout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // The progress child is wrapped in its own binding, which binds that subtree's views. It
      // runs last, so a failure there surfaces only after mapView and toolbarTitle were found.
      LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressLayoutView);

      return new FragmentCourierPositionBinding((FrameLayout) rootView, mapView, toolbarTitle, progressLayout);
    }
    // For example, if only toolbarTitle is absent, id still holds R.id.toolbarTitle and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
