/*
 * Binds one cart additional row: a LinearLayout root with name and price text views and a counter
 * view, all required. inflate creates the row, adds it to the parent only when asked, and passes
 * the root to bind. bind resolves the three children in a fixed order and builds a binding whose
 * fields never change.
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

/** View binding of layout/list_item_cart_additional.xml. */
public final class ListItemCartAdditionalBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * The layout must declare a view of this counter class, or a subclass, under R.id.counter;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelItemCounterView counter;

  private ListItemCartAdditionalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPrice, @NonNull ru.obterel.android.view.component.design_system.DalterelItemCounterView counter) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.counter = counter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent may be
    // null only when the flag is false.
    View root = inflater.inflate(R.layout.list_item_cart_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartAdditionalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvName, then tvPrice, then counter, and stop at the first one missing, leaving
    // id set to that view's id. If tvPrice is absent, counter is never searched and the message
    // ends in id/tvPrice.
    missingId: {
      id = R.id.tvName;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.counter;
      ru.obterel.android.view.component.design_system.DalterelItemCounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new ListItemCartAdditionalBinding((android.widget.LinearLayout) rootView, tvName, tvPrice, counter);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
