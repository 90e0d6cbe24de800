/*
 * Binds the modal_check_address dialog layout: a title, the current street text, and confirm and
 * cancel buttons under a LinearLayout root. inflate creates the tree detached, adds it to a parent
 * if asked, and passes it to bind. bind resolves the four children in order, and the first absent
 * one ends binding with a NullPointerException naming its resource id.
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

public final class ModalCheckAddressBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A separate child from tvTitle; both are required, so a layout missing either cannot be bound.
   */
  @NonNull
  public final android.widget.TextView tvCurrentStreet;

  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.Button btnCancel;

  private ModalCheckAddressBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvCurrentStreet, @NonNull android.widget.Button btnConfirm, @NonNull android.widget.Button btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCurrentStreet = tvCurrentStreet;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalCheckAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalCheckAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true that happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.modal_check_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalCheckAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvCurrentStreet;
      android.widget.TextView tvCurrentStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStreet == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      android.widget.Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      return new ModalCheckAddressBinding((android.widget.LinearLayout) rootView, tvTitle, tvCurrentStreet, btnConfirm, btnCancel);
    }
    // For example, with tvTitle and tvCurrentStreet present but btnConfirm absent, id is
    // R.id.btnConfirm and the message ends with a name such as package:id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
