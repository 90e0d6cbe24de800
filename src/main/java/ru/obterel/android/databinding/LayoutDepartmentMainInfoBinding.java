/*
 * Holds the department info block's views: an action button, a chip group and four info text views
 * under a ConstraintLayout root. inflate builds the layout, optionally adds it to a parent, and
 * passes the result to bind. bind looks up the six children by ID in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

public final class LayoutDepartmentMainInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DalterelButton actionButton;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView firstInfo;

  @NonNull
  public final TextView fourthInfo;

  @NonNull
  public final TextView secondInfo;

  @NonNull
  public final TextView thirdInfo;

  /**
   * Arguments arrive in first-to-fourth order, while the fields are declared with fourthInfo
   * before secondInfo. Four parameters share the TextView type, so a reordered call still compiles
   * and silently swaps texts; the order here and in bind's call must match.
   */
  public LayoutDepartmentMainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalterelButton actionButton, @NonNull ChipGroup chipGroup,
      @NonNull TextView firstInfo, @NonNull TextView secondInfo, @NonNull TextView thirdInfo,
      @NonNull TextView fourthInfo) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chipGroup = chipGroup;
    this.firstInfo = firstInfo;
    this.secondInfo = secondInfo;
    this.thirdInfo = thirdInfo;
    this.fourthInfo = fourthInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartmentMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root element that need a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepartmentMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent is used only to build layout
    // params, and attaching is done by addView below. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_department_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepartmentMainInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      DalterelButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.firstInfo;
      TextView firstInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstInfo == null) {
        break missingId;
      }

      id = R.id.secondInfo;
      TextView secondInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondInfo == null) {
        break missingId;
      }

      id = R.id.thirdInfo;
      TextView thirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfo == null) {
        break missingId;
      }

      id = R.id.fourthInfo;
      TextView fourthInfo = ViewBindings.findChildViewById(rootView, id);
      if (fourthInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass, so a root of another
      // type that holds every ID fails here with ClassCastException rather than with the
      // missing-ID error.
      return new LayoutDepartmentMainInfoBinding((ConstraintLayout) rootView, actionButton,
          chipGroup, firstInfo, secondInfo, thirdInfo, fourthInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
