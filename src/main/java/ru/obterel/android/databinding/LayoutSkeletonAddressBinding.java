/*
 * Wraps the address skeleton layout, whose root is itself a SkeletonLayout from the address map
 * screen; no child views are bound. inflate builds the view and adds it to the parent only when
 * asked. bind only checks for null and casts.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;

/**
 * Exposes nothing but the root, so callers work with the SkeletonLayout through getRoot.
 */
public final class LayoutSkeletonAddressBinding implements ViewBinding {
  @NonNull
  private final ru.obterel.android.feature.address.screen.map.SkeletonLayout rootView;

  private LayoutSkeletonAddressBinding(@NonNull ru.obterel.android.feature.address.screen.map.SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ru.obterel.android.feature.address.screen.map.SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.layout_skeleton_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAddressBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView", before
    // the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root of another type throws ClassCastException.
    return new LayoutSkeletonAddressBinding((ru.obterel.android.feature.address.screen.map.SkeletonLayout) rootView);
  }
}
