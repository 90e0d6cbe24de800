/*
 * Wraps layout_departments_map_progress, a FrameLayout root containing one ProgressBar. inflate
 * builds the tree, and bind resolves the progress bar, throwing with its resource name if it is
 * missing.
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

public final class LayoutDepartmentsMapProgressBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  private LayoutDepartmentsMapProgressBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartmentsMapProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepartmentsMapProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout parameters. With attachToParent true the
    // view is added by addView, so the parent must not be null then.
    View root = inflater.inflate(R.layout.layout_departments_map_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepartmentsMapProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup still goes through the labeled block, so a failure reaches the shared
      // message code with id set to loadingView.
      id = R.id.loadingView;
      android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The root cast requires a FrameLayout, so any other root type throws ClassCastException.
      return new LayoutDepartmentsMapProgressBinding((android.widget.FrameLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
