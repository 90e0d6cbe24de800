/*
 * Links fragment_orders_history's FrameLayout root to its empty-state TextView and its
 * RecyclerView; an instance is built only through bind, after both are found. Either inflate
 * overload leads to bind, which checks emptyText and then ordersList, and throws
 * NullPointerException naming the first one missing.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Binding of fragment_orders_history: the list of orders and the empty text.
 */
public final class FragmentOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView ordersList;

  private FragmentOrdersHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView ordersList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.ordersList = ordersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, attaching happens by hand so that
    // bind gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check: with attachToParent true, a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      // The assignment casts to TextView, so a view with this ID of another class throws
      // ClassCastException instead of reaching the missing-ID path.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ordersList;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      // Runs only once both children are non-null; the root must be a FrameLayout or this cast
      // throws.
      return new FragmentOrdersHistoryBinding((FrameLayout) rootView, emptyText, ordersList);
    }
    // id holds the last ID assigned before the break. If emptyText is present but ordersList is
    // absent, the message ends with ordersList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
