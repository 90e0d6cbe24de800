/*
 * Binds the list_item_promo_event_cart row. inflate builds the LinearLayout tree, and bind finds
 * the title and subtitle TextViews in it and stores them with the root in an immutable holder.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.obterel.android.R;

/**
 * Binding of list_item_promo_event_cart: a promo of the cart, its title and description.
 */
public final class ListItemPromoEventCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ListItemPromoEventCartBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPromoEventCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPromoEventCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.list_item_promo_event_cart, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromoEventCartBinding bind(@NonNull View rootView) {
    TextView title = rootView.findViewById(R.id.title);
    TextView subtitle = rootView.findViewById(R.id.subtitle);
    // Both lookups share one check, so the message names the layout but not which of the two ids
    // is missing.
    if (title == null || subtitle == null) {
      throw new NullPointerException("Missing required view in list_item_promo_event_cart");
    }
    return new ListItemPromoEventCartBinding((LinearLayout) rootView, title, subtitle);
  }
}
