/*
 * Resolves the three child views of item_order_in_catalog into final fields: a status image and
 * two text views under a LinearLayout root. The inflate overloads create the tree and delegate to
 * bind. bind checks the views in a fixed order and stops at the first one it cannot find.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * Binding of item_order_in_catalog: a current order in the catalog header, with its status.
 */
public final class ItemOrderInCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStatus;

  private ItemOrderInCatalogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvOrder, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvOrder = tvOrder;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so the binding is built the same
    // way whether or not the caller asked for attachment. A null parent with attachToParent true
    // fails on addView.
    View root = inflater.inflate(R.layout.item_order_in_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivStatus;
      // The generic lookup infers ImageView from the assignment, so a view of another type under
      // this id fails with ClassCastException here rather than at a later use.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      return new ItemOrderInCatalogBinding((LinearLayout) rootView, ivStatus, tvOrder, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
