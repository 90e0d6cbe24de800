/*
 * Wraps the toolbar layout: a FrameLayout root with backButton and title fields filled in bind.
 * inflate creates the tree, adds it to the parent only when asked, and binds it. bind can also be
 * given a root that already exists.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

/**
 * Binding for the included layout_toolbar layout: the back button and the title.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The flag is kept for the addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Only the root is checked here; the two children are looked up inside the constructor call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The casts throw ClassCastException if backButton is not an ImageView, title is not a
    // TextView, or the root is not a FrameLayout.
    return new LayoutToolbarBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.backButton), (TextView) rootView.findViewById(R.id.title));
  }
}
