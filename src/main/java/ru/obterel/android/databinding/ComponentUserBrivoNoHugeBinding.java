/*
 * Inflates component_user_brivo_no_huge and binds its root FrameLayout and one TextView child,
 * brivoNoTitle. Both inflate overloads create the root detached and optionally add it to parent,
 * then bind casts the root and finds the title by id. The constructor is private, so bind is the
 * only way to get an instance.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

/**
 * Binding for the included component_user_brivo_no_huge layout: the year review's title.
 */
public final class ComponentUserBrivoNoHugeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with findViewById on the root and cast to TextView.
   */
  @NonNull
  public final TextView brivoNoTitle;

  private ComponentUserBrivoNoHugeBinding(@NonNull FrameLayout rootView, @NonNull TextView brivoNoTitle) {
    this.rootView = rootView;
    this.brivoNoTitle = brivoNoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUserBrivoNoHugeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUserBrivoNoHugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the root's layout params until
    // addView below.
    View root = inflater.inflate(R.layout.component_user_brivo_no_huge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUserBrivoNoHugeBinding bind(@NonNull View rootView) {
    // Guards the @NonNull field, since casting null would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to TextView requires the brivoNoTitle id to be on a TextView.
    return new ComponentUserBrivoNoHugeBinding((FrameLayout) rootView, (TextView) rootView.findViewById(R.id.brivoNoTitle));
  }
}
