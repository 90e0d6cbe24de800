/*
 * Binds a login type item whose whole layout is a single button view, so the root is the only view
 * held. inflate creates it and adds it to the parent only when asked. bind casts the root without
 * any lookup.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.R;

/**
 * Has no child fields; everything goes through getRoot, which is typed as the button class.
 */
public final class ListItemLoginTypeBinding implements ViewBinding {
  @NonNull
  private final DalterelButton rootView;

  private ListItemLoginTypeBinding(@NonNull DalterelButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DalterelButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoginTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the item. addView below does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoginTypeBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root of another type throws ClassCastException.
    return new ListItemLoginTypeBinding((DalterelButton) rootView);
  }
}
