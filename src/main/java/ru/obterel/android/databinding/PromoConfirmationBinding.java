/*
 * Binds promo_confirmation_fragment: a message TextView and confirm and cancel DalterelButtons
 * under a LinearLayout root. inflate builds the tree detached, adds it to a parent only on
 * request, and hands it to bind. bind resolves message, confirmButton and cancelButton in that
 * order and either returns the holder or throws with the name of the first id not found.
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

/** View binding of layout/promo_confirmation_fragment.xml. */
public final class PromoConfirmationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView message;

  /**
   * Both buttons are design-system views; a child with one of these ids but another type fails in
   * bind with a ClassCastException.
   */
  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton confirmButton;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton cancelButton;

  private PromoConfirmationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView message, @NonNull ru.obterel.android.view.component.design_system.DalterelButton confirmButton, @NonNull ru.obterel.android.view.component.design_system.DalterelButton cancelButton) {
    this.rootView = rootView;
    this.message = message;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true requires it to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.promo_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the throw after the block can report which child is absent.
    missingId: {
      id = R.id.message;
      android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ru.obterel.android.view.component.design_system.DalterelButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ru.obterel.android.view.component.design_system.DalterelButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed; a root that is not a LinearLayout fails
      // this cast.
      return new PromoConfirmationBinding((android.widget.LinearLayout) rootView, message, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
