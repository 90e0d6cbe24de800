/*
 * Wraps the Google Pay button layout, whose root is a RelativeLayout with no child views exposed,
 * so bind only checks and casts the root.
 */
package ru.quasavia.sdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ru.quasavia.sdk.R;

public final class LayoutGooglepayButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private LayoutGooglepayButtonBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutGooglepayButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutGooglepayButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGooglepayButtonBinding bind(View rootView) {
    // With no child lookups, this null check is the only validation. A non-null view of another
    // type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGooglepayButtonBinding((RelativeLayout) rootView);
  }
}
