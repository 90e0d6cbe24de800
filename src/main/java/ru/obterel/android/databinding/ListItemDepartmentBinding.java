/*
 * Binds one department row: a LinearLayout root with four required text views for name, address,
 * work time and phone. inflate builds the row, adds it to the parent only when asked, and passes
 * the root to bind. bind looks up the four children in a fixed order, reusing one id variable. It
 * either returns a binding holding all four or throws for the first one absent.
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
 * Fields are final and set only by the private constructor, so a binding always refers to the
 * views found when bind ran.
 */
public final class ListItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView departmentInfoName;

  @NonNull
  public final android.widget.TextView departmentInfoAddress;

  @NonNull
  public final android.widget.TextView departmentInfoWorkTime;

  @NonNull
  public final android.widget.TextView departmentInfoPhone;

  private ListItemDepartmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView departmentInfoName, @NonNull android.widget.TextView departmentInfoAddress, @NonNull android.widget.TextView departmentInfoWorkTime, @NonNull android.widget.TextView departmentInfoPhone) {
    this.rootView = rootView;
    this.departmentInfoName = departmentInfoName;
    this.departmentInfoAddress = departmentInfoAddress;
    this.departmentInfoWorkTime = departmentInfoWorkTime;
    this.departmentInfoPhone = departmentInfoPhone;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here. Attaching is done by addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error names the first gap. For example, with
    // name and address present but work time absent, the message ends in id/departmentInfoWorkTime
    // and phone is never searched.
    missingId: {
      id = R.id.departmentInfoName;
      android.widget.TextView departmentInfoName = ViewBindings.findChildViewById(rootView, id);
      if (departmentInfoName == null) {
        break missingId;
      }
      id = R.id.departmentInfoAddress;
      android.widget.TextView departmentInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (departmentInfoAddress == null) {
        break missingId;
      }
      id = R.id.departmentInfoWorkTime;
      android.widget.TextView departmentInfoWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (departmentInfoWorkTime == null) {
        break missingId;
      }
      id = R.id.departmentInfoPhone;
      android.widget.TextView departmentInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (departmentInfoPhone == null) {
        break missingId;
      }
      // All four views are non-null at this point. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ListItemDepartmentBinding((android.widget.LinearLayout) rootView, departmentInfoName, departmentInfoAddress, departmentInfoWorkTime, departmentInfoPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
