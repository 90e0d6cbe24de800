/*
 * Binds the partial-payment dialog: a balance text, a chosen-amount text, a Material Slider and a
 * confirm button under a LinearLayout root. bind checks the four ids in order inside a labeled
 * block and stops at the first missing one. That id is turned into its resource name for the
 * NullPointerException. If all are found, the holder is built and its references never change.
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

/** View binding of layout/dialog_partial_payment.xml. */
public final class DialogPartialPaymentBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView balance;

  @NonNull
  public final android.widget.TextView chosen;

  /**
   * A Material Components Slider; the layout element under this id must be that class, or the
   * generic lookup fails with ClassCastException.
   */
  @NonNull
  public final com.google.android.material.slider.Slider slider;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton confirmButton;

  private DialogPartialPaymentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView balance, @NonNull android.widget.TextView chosen, @NonNull com.google.android.material.slider.Slider slider, @NonNull ru.obterel.android.view.component.design_system.DalterelButton confirmButton) {
    this.rootView = rootView;
    this.balance = balance;
    this.chosen = chosen;
    this.slider = slider;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartialPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_partial_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartialPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error tail after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.balance;
      android.widget.TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chosen;
      android.widget.TextView chosen = ViewBindings.findChildViewById(rootView, id);
      if (chosen == null) {
        break missingId;
      }

      id = R.id.slider;
      com.google.android.material.slider.Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ru.obterel.android.view.component.design_system.DalterelButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Returns only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogPartialPaymentBinding((android.widget.LinearLayout) rootView, balance, chosen, slider, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
