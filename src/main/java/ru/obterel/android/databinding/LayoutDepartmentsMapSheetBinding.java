/*
 * Wraps layout_departments_map_sheet, a ConstraintLayout root with an included info panel and a
 * call button. bind finds the included view and binds it with LayoutDepartmentsMapInfoBinding, so
 * its six views become reachable through includedInfoBottomSheet. It then resolves the button.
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

public final class LayoutDepartmentsMapSheetBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LayoutDepartmentsMapInfoBinding includedInfoBottomSheet;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton btnCall;

  private LayoutDepartmentsMapSheetBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull LayoutDepartmentsMapInfoBinding includedInfoBottomSheet, @NonNull ru.obterel.android.view.component.design_system.DalterelButton btnCall) {
    this.rootView = rootView;
    this.includedInfoBottomSheet = includedInfoBottomSheet;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartmentsMapSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepartmentsMapSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_departments_map_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepartmentsMapSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedInfoBottomSheet;
      // Only the included root is looked up here, as a plain View; its children are resolved by
      // the nested bind.
      View includedInfoBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (includedInfoBottomSheetView == null) {
        break missingId;
      }
      // The nested bind throws its own exception, naming the missing child of the included layout,
      // without returning to this labeled block. It also requires the included root to be a
      // LinearLayout. Because it runs before the btnCall lookup, a missing child of the panel is
      // reported even when btnCall is missing as well.
      LayoutDepartmentsMapInfoBinding includedInfoBottomSheet = LayoutDepartmentsMapInfoBinding.bind(includedInfoBottomSheetView);
      id = R.id.btnCall;
      ru.obterel.android.view.component.design_system.DalterelButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }
      return new LayoutDepartmentsMapSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, includedInfoBottomSheet, btnCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
