/*
 * Binds the remove-profile confirmation dialog, a Compose area and two design-system buttons under
 * a LinearLayout root. bind walks the ids inside a labeled block. Each step first stores its id
 * and then looks the view up, so a failed lookup breaks out with id still naming the missing view.
 * The single error path after the block turns that id into a resource name for the exception.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelButton;

/** Binding of dialog_confirmation_remove_profile. */
public final class DialogConfirmationRemoveProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DalterelButton confirmButton;

  @NonNull
  public final DalterelButton cancelButton;

  private DialogConfirmationRemoveProfileBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull DalterelButton confirmButton, @NonNull DalterelButton cancelButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationRemoveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationRemoveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirmation_remove_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationRemoveProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, when it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.composeView;
      // Returns a plain View that is cast on the next line, so a view of the wrong class under
      // this id fails with ClassCastException rather than the missing-view message.
      View composeViewView = ViewBindings.findChildViewById(rootView, id);
      if (composeViewView == null) {
        break missingId;
      }
      ComposeView composeView = (ComposeView) composeViewView;

      id = R.id.confirmButton;
      View confirmButtonView = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonView == null) {
        break missingId;
      }
      DalterelButton confirmButton = (DalterelButton) confirmButtonView;

      id = R.id.cancelButton;
      View cancelButtonView = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonView == null) {
        break missingId;
      }
      DalterelButton cancelButton = (DalterelButton) cancelButtonView;

      // The only way out of the block without an exception, reached only when all three views were
      // found.
      return new DialogConfirmationRemoveProfileBinding((LinearLayout) rootView, composeView, confirmButton, cancelButton);
    }
    // For example, if cancelButton is absent, id still holds R.id.cancelButton at the break, so
    // the message ends with that id's full package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
