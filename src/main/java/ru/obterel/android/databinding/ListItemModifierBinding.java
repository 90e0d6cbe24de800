/*
 * Binds a modifier item: a FrameLayout root wrapping one ModifierProductView under
 * productModifier. inflate creates the item, adds it to the parent only when asked, and calls
 * bind. bind requires the child to be present.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import app.catalog.adapter2.ModifierProductView;

import ru.obterel.android.R;

/**
 * Binding of list_item_modifier: one modifier of a group in the product card.
 */
public final class ListItemModifierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ModifierProductView productModifier;

  private ListItemModifierBinding(@NonNull FrameLayout rootView, @NonNull ModifierProductView productModifier) {
    this.rootView = rootView;
    this.productModifier = productModifier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The flag is applied by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModifierBinding bind(@NonNull View rootView) {
    // findViewById also matches the root, and its generic result is cast on assignment, so a view
    // of another class with this id throws ClassCastException. An absent view gives a
    // NullPointerException that names only the layout.
    ModifierProductView productModifier = rootView.findViewById(R.id.productModifier);
    if (productModifier == null) {
      throw new NullPointerException("Missing required view in list_item_modifier");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ListItemModifierBinding((FrameLayout) rootView, productModifier);
  }
}
