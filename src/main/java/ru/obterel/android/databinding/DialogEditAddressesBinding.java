/*
 * Binds the address edit dialog: a Compose toolbar, a scroll container, an included address form
 * and save and remove buttons, all under an InterceptTouchFrameLayout root. bind checks each id in
 * order inside a labeled block and reports the first missing one by resource name. The included
 * form is bound as soon as it is found, so its own children are validated partway through, before
 * the two buttons are looked up.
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

/**
 * Holder for dialog_edit_addresses; every field is set once by bind and is never null.
 */
public final class DialogEditAddressesBinding implements ViewBinding {
  @NonNull
  private final ru.obterel.android.feature.burger.address.dialog.edit.InterceptTouchFrameLayout rootView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  /**
   * Nested holder for the included form; its fields are reached through this object.
   */
  @NonNull
  public final EditAddressLayoutBinding editAddressLayout;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton saveButton;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton removeButton;

  /**
   * Private, so only bind creates instances and every argument has already been found.
   */
  private DialogEditAddressesBinding(@NonNull ru.obterel.android.feature.burger.address.dialog.edit.InterceptTouchFrameLayout rootView, @NonNull androidx.compose.ui.platform.ComposeView toolbar, @NonNull androidx.core.widget.NestedScrollView scroll, @NonNull EditAddressLayoutBinding editAddressLayout, @NonNull ru.obterel.android.view.component.design_system.DalterelButton saveButton, @NonNull ru.obterel.android.view.component.design_system.DalterelButton removeButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scroll = scroll;
    this.editAddressLayout = editAddressLayout;
    this.saveButton = saveButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ru.obterel.android.feature.burger.address.dialog.edit.InterceptTouchFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root that bind expects;
    // attaching is done separately below, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      androidx.compose.ui.platform.ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.scroll;
      androidx.core.widget.NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      // The included form is looked up as a plain View, and its concrete root type is left to the
      // nested bind.
      id = R.id.editAddressLayout;
      View editAddressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayoutView == null) {
        break missingId;
      }
      // Binding happens right away, so a view missing inside the included form throws from
      // EditAddressLayoutBinding.bind with its own message, and saveButton and removeButton are
      // never checked.
      EditAddressLayoutBinding editAddressLayout = EditAddressLayoutBinding.bind(editAddressLayoutView);
      id = R.id.saveButton;
      ru.obterel.android.view.component.design_system.DalterelButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.removeButton;
      ru.obterel.android.view.component.design_system.DalterelButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      // The cast requires the root element to be an InterceptTouchFrameLayout; any other root
      // throws ClassCastException.
      return new DialogEditAddressesBinding((ru.obterel.android.feature.burger.address.dialog.edit.InterceptTouchFrameLayout) rootView, toolbar, scroll, editAddressLayout, saveButton, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
