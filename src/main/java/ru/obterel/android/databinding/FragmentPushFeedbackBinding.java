/*
 * Holds the views of fragment_push_feedback: a LinearLayout root, a ComposeView used as the
 * toolbar, a message TextView and a DalterelButton. inflate optionally attaches the root to a
 * parent and then calls bind. bind fetches each child as a View, jumps to the error path on the
 * first null, casts the rest and builds the holder. No text, content or listeners are set here.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of fragment_push_feedback. */
public final class FragmentPushFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final DalterelButton btnLeaveFeedback;

  private FragmentPushFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull TextView tvMessage, @NonNull DalterelButton btnLeaveFeedback) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.btnLeaveFeedback = btnLeaveFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so bind sees this layout's root. When attachToParent
    // is true the next call adds it, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_push_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Each id assignment comes before its lookup, so a break leaves the missing ID in id.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The cast runs only for a non-null view; a view of another class under this ID throws
      // ClassCastException, not the missing-view exception.
      ComposeView toolbar = (ComposeView) toolbarView;

      id = R.id.tvMessage;
      View tvMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageView == null) {
        break missingId;
      }
      TextView tvMessage = (TextView) tvMessageView;

      id = R.id.btnLeaveFeedback;
      View btnLeaveFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveFeedbackView == null) {
        break missingId;
      }
      // The cast is to the app's own button class, so the view at this ID must be that class or a
      // subclass, or the cast throws ClassCastException.
      DalterelButton btnLeaveFeedback = (DalterelButton) btnLeaveFeedbackView;

      return new FragmentPushFeedbackBinding((LinearLayout) rootView, toolbar, tvMessage, btnLeaveFeedback);
    }
    // Reachable only by break. It converts the int ID into a name such as package:id/tvMessage for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
