/*
 * Binds the info panel layout_departments_map_info under a LinearLayout root. It holds a
 * DalterelButton header, four text views for address, distance, working hours and description, and
 * a ChipGroup of tags. inflate builds the tree, and bind resolves the six views in a fixed order.
 * LayoutDepartmentsMapSheetBinding also calls bind on the included copy of this layout.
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

public final class LayoutDepartmentsMapInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton clMainHeader;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvDistance;

  @NonNull
  public final android.widget.TextView tvWorkTime;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgTags;

  /**
   * The constructor is private, so instances come only from bind, which passes it non-null views
   * only.
   */
  private LayoutDepartmentsMapInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ru.obterel.android.view.component.design_system.DalterelButton clMainHeader, @NonNull android.widget.TextView tvAddress, @NonNull android.widget.TextView tvDistance, @NonNull android.widget.TextView tvWorkTime, @NonNull android.widget.TextView tvDescription, @NonNull com.google.android.material.chip.ChipGroup cgTags) {
    this.rootView = rootView;
    this.clMainHeader = clMainHeader;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvWorkTime = tvWorkTime;
    this.tvDescription = tvDescription;
    this.cgTags = cgTags;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartmentsMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepartmentsMapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root with the parent's layout
    // parameters without attaching it. addView then attaches only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_departments_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepartmentsMapInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // If clMainHeader, tvAddress and tvDistance resolve but tvWorkTime does not, the message
    // carries the resource name of tvWorkTime, and the later lookups never run.
    missingId: {
      id = R.id.clMainHeader;
      // Assigning to DalterelButton fixes the inferred type, so a view of a different class under
      // clMainHeader throws ClassCastException at this line.
      ru.obterel.android.view.component.design_system.DalterelButton clMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (clMainHeader == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      android.widget.TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tvDistance;
      android.widget.TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }
      id = R.id.tvWorkTime;
      android.widget.TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.cgTags;
      com.google.android.material.chip.ChipGroup cgTags = ViewBindings.findChildViewById(rootView, id);
      if (cgTags == null) {
        break missingId;
      }
      return new LayoutDepartmentsMapInfoBinding((android.widget.LinearLayout) rootView, clMainHeader, tvAddress, tvDistance, tvWorkTime, tvDescription, cgTags);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
