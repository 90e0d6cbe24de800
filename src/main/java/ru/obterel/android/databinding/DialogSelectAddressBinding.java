/*
 * Binds the select-address dialog layout, a message text with confirm and cancel buttons in a
 * LinearLayout, to typed fields. Both inflate overloads inflate without attaching, attach manually
 * when asked and delegate to bind. bind looks up tvMessage, btnConfirm and btnCancel in that order
 * and throws, naming the first one missing.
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

/** Binding of dialog_select_address. */
public final class DialogSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final DalterelButton btnConfirm;

  @NonNull
  public final DalterelButton btnCancel;

  private DialogSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage, @NonNull DalterelButton btnConfirm, @NonNull DalterelButton btnCancel) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_address, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the shared error path below can name it. If only btnCancel
    // is absent, both earlier views are found and id is R.id.btnCancel at the break.
    missingId: {
      id = R.id.tvMessage;
      View tvMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageView == null) {
        break missingId;
      }
      // The cast follows the null check, so a present view of the wrong class raises
      // ClassCastException instead of the missing-view message.
      TextView tvMessage = (TextView) tvMessageView;

      id = R.id.btnConfirm;
      View btnConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmView == null) {
        break missingId;
      }
      DalterelButton btnConfirm = (DalterelButton) btnConfirmView;

      id = R.id.btnCancel;
      View btnCancelView = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelView == null) {
        break missingId;
      }
      DalterelButton btnCancel = (DalterelButton) btnCancelView;

      // Requires the layout root to be a LinearLayout.
      return new DialogSelectAddressBinding((LinearLayout) rootView, tvMessage, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
