/*
 * Collects the views of fragment_departments_map — a CoordinatorLayout holding a map view, two
 * ImageView buttons and two included layouts — into one holder. Plain children are resolved
 * directly. The two includes are fetched as bare Views and each is passed to its own binding's
 * bind, so the result nests LayoutDepartmentsMapProgressBinding and
 * LayoutDepartmentsMapSheetBinding. inflate produces the tree, and bind checks every child in
 * order, throwing NullPointerException that names the first ID it cannot find.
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

public final class FragmentDepartmentsMapBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, and getRoot returns that same type, so callers get the coordinator
   * without a cast.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final com.yandex.mapkit.mapview.MapView mapView;

  @NonNull
  public final android.widget.ImageView filterDepartments;

  @NonNull
  public final android.widget.ImageView fragmentDepartmentsMapButtonLocation;

  /**
   * This field and includedBottomSheet are holders, not views. Their inner views are reached
   * through those bindings, and each included root through its getRoot.
   */
  @NonNull
  public final LayoutDepartmentsMapProgressBinding includedProgress;

  @NonNull
  public final LayoutDepartmentsMapSheetBinding includedBottomSheet;

  private FragmentDepartmentsMapBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.yandex.mapkit.mapview.MapView mapView, @NonNull android.widget.ImageView filterDepartments, @NonNull android.widget.ImageView fragmentDepartmentsMapButtonLocation, @NonNull LayoutDepartmentsMapProgressBinding includedProgress, @NonNull LayoutDepartmentsMapSheetBinding includedBottomSheet) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.filterDepartments = filterDepartments;
    this.fragmentDepartmentsMapButtonLocation = fragmentDepartmentsMapButtonLocation;
    this.includedProgress = includedProgress;
    this.includedBottomSheet = includedBottomSheet;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives this layout's root. Attaching is
    // done by hand only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_departments_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentsMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapView;
      // The map view is looked up first; if it is missing, no later lookup or nested bind runs.
      com.yandex.mapkit.mapview.MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.filterDepartments;
      android.widget.ImageView filterDepartments = ViewBindings.findChildViewById(rootView, id);
      if (filterDepartments == null) {
        break missingId;
      }
      id = R.id.fragmentDepartmentsMapButtonLocation;
      android.widget.ImageView fragmentDepartmentsMapButtonLocation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDepartmentsMapButtonLocation == null) {
        break missingId;
      }
      id = R.id.includedProgress;
      // Fetched as a plain View because only the nested binding needs the concrete type. A null
      // here means the include's own ID is absent, not one of its inner views.
      View includedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressView == null) {
        break missingId;
      }
      LayoutDepartmentsMapProgressBinding includedProgress = LayoutDepartmentsMapProgressBinding.bind(includedProgressView);
      id = R.id.includedBottomSheet;
      View includedBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomSheetView == null) {
        break missingId;
      }
      // The sheet binding is built last; if its bind throws, the already built progress binding is
      // discarded with everything else.
      LayoutDepartmentsMapSheetBinding includedBottomSheet = LayoutDepartmentsMapSheetBinding.bind(includedBottomSheetView);
      return new FragmentDepartmentsMapBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, mapView, filterDepartments, fragmentDepartmentsMapButtonLocation, includedProgress, includedBottomSheet);
    }
    // Produces a name of the form package:id/name, for example ending in id/includedBottomSheet
    // when only that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
