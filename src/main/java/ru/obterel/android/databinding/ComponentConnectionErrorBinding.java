/*
 * Wraps the component_connection_error layout, whose root is a ComposeView, in a binding that
 * offers nothing but that root. Both inflate overloads create the view detached, add it to parent
 * only when asked, and then pass it to bind, which checks for null and casts.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

/**
 * Binding for the included component_connection_error layout. It exposes only its root.
 */
public final class ComponentConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComponentConnectionErrorBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout attributes are not applied until a parent is set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when attaching, so parent only supplies
    // layout params here and addView does the attaching; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.component_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentConnectionErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView fails here with ClassCastException.
    return new ComponentConnectionErrorBinding((ComposeView) rootView);
  }
}
