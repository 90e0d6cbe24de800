/*
 * Wraps layout_login_network_error, whose root is a ComposeView with no bound children, so the
 * binding only gives typed access to that root.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.compose.ui.platform.ComposeView;
import ru.obterel.android.R;

public final class LayoutLoginNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private LayoutLoginNetworkErrorBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the ComposeView itself, and it is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginNetworkErrorBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind cannot throw the missing-view exception. The only failure
    // is a ClassCastException when the root is not a ComposeView.
    return new LayoutLoginNetworkErrorBinding((ComposeView) rootView);
  }
}
