/*
 * Binds the remove-address dialog layout, a LinearLayout with a Compose toolbar host and two
 * buttons, to typed fields. inflate creates the root without attaching it, adds it to the parent
 * on request and passes it to bind. bind resolves toolbar, imbClose and btnCancel in that order
 * and throws, naming the first absent one.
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

public final class DialogRemoveAddressBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Hosts Compose content inside this view-based layout.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbar;

  @NonNull
  public final android.widget.Button imbClose;

  @NonNull
  public final android.widget.Button btnCancel;

  private DialogRemoveAddressBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.compose.ui.platform.ComposeView toolbar, @NonNull android.widget.Button imbClose, @NonNull android.widget.Button btnCancel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imbClose = imbClose;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_address, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAddressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      androidx.compose.ui.platform.ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.imbClose;
      android.widget.Button imbClose = ViewBindings.findChildViewById(rootView, id);
      if (imbClose == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      // Only reached once all three lookups returned non-null. The cast requires a LinearLayout
      // root.
      return new DialogRemoveAddressBinding((android.widget.LinearLayout) rootView, toolbar, imbClose, btnCancel);
    }
    // getResourceName gives the package:type/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
