/*
 * Inflates dalterel_component_comment_kitchen, a layout whose root is itself a CheckBox, and
 * exposes that CheckBox as the root. There are no child lookups, so bind only checks for null and
 * casts, and both inflate overloads end in bind after optionally adding the view to parent.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

/**
 * Binding for the dalterel_component_comment_kitchen layout. It exposes only its CheckBox root.
 */
public final class DalterelComponentCommentKitchenBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private DalterelComponentCommentKitchenBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static DalterelComponentCommentKitchenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the CheckBox comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalterelComponentCommentKitchenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dalterel_component_comment_kitchen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalterelComponentCommentKitchenBinding bind(@NonNull View rootView) {
    // Keeps the CheckBox field non-null, because a cast would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a CheckBox fails here with ClassCastException.
    return new DalterelComponentCommentKitchenBinding((CheckBox) rootView);
  }
}
