/*
 * Wraps a layout that has no child views to look up. inflate builds it, optionally adds it to a
 * parent, and bind just stores the root View, so getRoot is the only access.
 */
package ru.obterel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.obterel.android.R;

public final class LayoutDottedSpaceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutDottedSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDottedSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDottedSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dotted_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDottedSpaceBinding bind(@NonNull View rootView) {
    // The only validation in this class. A null root fails here with a NullPointerException whose
    // message is the word rootView, rather than later when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDottedSpaceBinding(rootView);
  }
}
