/*
 * Gives typed access to the views of the address-editing layout: six DalterelInputLayout fields
 * and one CheckBox under a LinearLayout root. The inflate overloads build the view tree and pass
 * it to bind. bind looks up every child by ID in a fixed order and builds an instance only when
 * all seven are found. The instance holds nothing but these references, fixed at construction, so
 * they stay valid as long as the inflated views do.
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

public final class EditAddressLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is non-null whenever bind has succeeded.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressCityTil;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressStreetTil;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressHouseTil;

  @NonNull
  public final android.widget.CheckBox editAddressPrivateHouseCheckbox;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFlatTil;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressEntranceTil;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFloorTil;

  /**
   * Private so that instances come only from bind, which has already checked each reference for
   * null before calling it.
   */
  private EditAddressLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressCityTil, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressStreetTil, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressHouseTil, @NonNull android.widget.CheckBox editAddressPrivateHouseCheckbox, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFlatTil, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressEntranceTil, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFloorTil) {
    this.rootView = rootView;
    this.editAddressCityTil = editAddressCityTil;
    this.editAddressStreetTil = editAddressStreetTil;
    this.editAddressHouseTil = editAddressHouseTil;
    this.editAddressPrivateHouseCheckbox = editAddressPrivateHouseCheckbox;
    this.editAddressFlatTil = editAddressFlatTil;
    this.editAddressEntranceTil = editAddressEntranceTil;
    this.editAddressFloorTil = editAddressFloorTil;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // in the next step. So parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found.
    int id;
    // Each lookup that returns null leaves this labelled block early and skips the constructor.
    // For example, if the city field is found but the street field is not, id equals
    // R.id.editAddressStreetTil when control reaches the error path, and the later lookups are
    // never made.
    missingId: {
      id = R.id.editAddressCityTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressCityTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCityTil == null) {
        break missingId;
      }
      id = R.id.editAddressStreetTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressStreetTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressStreetTil == null) {
        break missingId;
      }
      id = R.id.editAddressHouseTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressHouseTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressHouseTil == null) {
        break missingId;
      }
      id = R.id.editAddressPrivateHouseCheckbox;
      android.widget.CheckBox editAddressPrivateHouseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPrivateHouseCheckbox == null) {
        break missingId;
      }
      id = R.id.editAddressFlatTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFlatTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressFlatTil == null) {
        break missingId;
      }
      id = R.id.editAddressEntranceTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressEntranceTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressEntranceTil == null) {
        break missingId;
      }
      id = R.id.editAddressFloorTil;
      ru.obterel.android.view.component.design_system.DalterelInputLayout editAddressFloorTil = ViewBindings.findChildViewById(rootView, id);
      if (editAddressFloorTil == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, else it throws ClassCastException.
      return new EditAddressLayoutBinding((android.widget.LinearLayout) rootView, editAddressCityTil, editAddressStreetTil, editAddressHouseTil, editAddressPrivateHouseCheckbox, editAddressFlatTil, editAddressEntranceTil, editAddressFloorTil);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
