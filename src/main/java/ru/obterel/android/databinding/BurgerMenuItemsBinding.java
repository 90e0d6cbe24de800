/*
 * A view binding for burger_menu_items: bind looks up five children of a LinearLayout root by id
 * and wraps them. A missing child stops binding with a NullPointerException naming its resource.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import navmenu.NavMenuItemView;
import ru.obterel.android.R;

public final class BurgerMenuItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The address item is the app's NavMenuItemView; the other items are plain TextViews.
   */
  @NonNull
  public final NavMenuItemView addressesItem;

  @NonNull
  public final TextView ordersItem;

  @NonNull
  public final TextView tvAddresses;

  @NonNull
  public final TextView tvPayCards;

  @NonNull
  public final TextView tvRefferalSystem;

  private BurgerMenuItemsBinding(@NonNull LinearLayout rootView, @NonNull NavMenuItemView addressesItem, @NonNull TextView ordersItem, @NonNull TextView tvAddresses, @NonNull TextView tvPayCards, @NonNull TextView tvRefferalSystem) {
    this.rootView = rootView;
    this.addressesItem = addressesItem;
    this.ordersItem = ordersItem;
    this.tvAddresses = tvAddresses;
    this.tvPayCards = tvPayCards;
    this.tvRefferalSystem = tvRefferalSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BurgerMenuItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies the layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.burger_menu_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BurgerMenuItemsBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so the first missing id is the one reported. For example, if
    // both tvAddresses and tvPayCards are absent, the message names tvAddresses.
    NavMenuItemView addressesItem = find(rootView, R.id.addressesItem);
    TextView ordersItem = find(rootView, R.id.ordersItem);
    TextView tvAddresses = find(rootView, R.id.tvAddresses);
    TextView tvPayCards = find(rootView, R.id.tvPayCards);
    TextView tvRefferalSystem = find(rootView, R.id.tvRefferalSystem);
    // The cast assumes the layout's top view is a LinearLayout.
    return new BurgerMenuItemsBinding((LinearLayout) rootView, addressesItem, ordersItem, tvAddresses, tvPayCards, tvRefferalSystem);
  }

  /**
   * findChildViewById searches below the root, not the root itself. The unchecked T lets each call
   * site choose its view type.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
