/*
 * Binds the home-screen update dialog: a message text, a subtitle text and a submit button under a
 * LinearLayout root. bind looks each id up as a plain View inside a labeled block and casts it
 * only after the null check. The first missing id breaks out and is reported by resource name.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of dialog_new_update_home. */
public final class DialogNewUpdateHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final DalterelButton btnSubmit;

  private DialogNewUpdateHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvSubtitle, @NonNull DalterelButton btnSubmit) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUpdateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUpdateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_update_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUpdateHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break, id names the view that was not found.
    missingId: {
      id = R.id.tvMessage;
      View tvMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageView == null) {
        break missingId;
      }
      // The explicit cast comes after the null check, so a view of the wrong class under this id
      // throws ClassCastException instead of the missing-view message.
      TextView tvMessage = (TextView) tvMessageView;

      id = R.id.tvSubtitle;
      View tvSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleView == null) {
        break missingId;
      }
      TextView tvSubtitle = (TextView) tvSubtitleView;

      id = R.id.btnSubmit;
      View btnSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitView == null) {
        break missingId;
      }
      DalterelButton btnSubmit = (DalterelButton) btnSubmitView;

      // Reached only when all three views exist; the root must be a LinearLayout for this cast to
      // succeed.
      return new DialogNewUpdateHomeBinding((LinearLayout) rootView, tvMessage, tvSubtitle, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
