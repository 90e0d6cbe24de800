/*
 * Wraps an inflated fragment_select_delivery_flow layout, whose FrameLayout root holds a
 * FrameLayout named container and an included loading view. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID, binds the included view through
 * ComponentLoadingBinding and stores the results in final fields. If either child is absent, it
 * throws a NullPointerException naming the missing resource instead of returning.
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

public final class FragmentSelectDeliveryFlowBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final ComponentLoadingBinding loadingView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSelectDeliveryFlowBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout container, @NonNull ComponentLoadingBinding loadingView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_delivery_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before the null check, so a break leaves id at the first
    // missing view, for example R.id.loadingView when container exists but the loading view does
    // not.
    missingId: {
      id = R.id.container;
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      ComponentLoadingBinding loadingView = ComponentLoadingBinding.bind(loadingViewView);
      // The cast requires rootView to be this layout's FrameLayout root; any other root type
      // throws ClassCastException here.
      return new FragmentSelectDeliveryFlowBinding((android.widget.FrameLayout) rootView, container, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
