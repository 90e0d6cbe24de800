/*
 * Binds the location-denial dialog, a settings button and a close button under a LinearLayout
 * root. bind checks both ids in order inside a labeled block, and the first one missing is
 * reported by resource name in a NullPointerException.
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
 * Holder for dialog_location_denial; its fields are final and set only through bind.
 */
public final class DialogLocationDenialBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button settingsButton;

  @NonNull
  public final android.widget.Button closeButton;

  private DialogLocationDenialBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button settingsButton, @NonNull android.widget.Button closeButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationDenialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationDenialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_denial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationDenialBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that, after a break, the error tail can name it.
    int id;
    missingId: {
      id = R.id.settingsButton;
      android.widget.Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Returns only when both buttons exist; the cast requires the root to be a LinearLayout.
      return new DialogLocationDenialBinding((android.widget.LinearLayout) rootView, settingsButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
