/*
 * Holds the empty-orders layout: a RelativeLayout root, a button and a ConstraintLayout list
 * container. bind looks up ordersActionButton, casts the root, then looks up listContainer,
 * throwing a NullPointerException that names the first missing ID.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

public final class LayoutEmptyOrdersBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DalterelButton actionButton;

  /**
   * The same object as rootView; both come from the one cast of the root in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout listContainer;

  public LayoutEmptyOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull DalterelButton actionButton, @NonNull RelativeLayout contentLayout,
      @NonNull ConstraintLayout listContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the root's type, so a missing ordersActionButton is reported
      // even when the root is not a RelativeLayout.
      id = R.id.ordersActionButton;
      DalterelButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Placed between the two lookups: a root that is not a RelativeLayout but has
      // ordersActionButton fails here with ClassCastException before listContainer is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      return new LayoutEmptyOrdersBinding((RelativeLayout) rootView, actionButton, contentLayout,
          listContainer);
    }
    // Example: the root holds ordersActionButton but not listContainer. The cast passes, id was
    // set to R.id.listContainer, and the message names listContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
