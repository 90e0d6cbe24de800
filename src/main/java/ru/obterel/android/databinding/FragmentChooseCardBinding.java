/*
 * Gives the card entry form typed access to its four DalterelInputLayout fields, the save checkbox
 * and the pay button. inflate inflates the layout and passes it to bind, which looks up each view
 * in a fixed order and builds the instance only if all six are found. The constructor is private,
 * so every instance comes from bind with all references checked.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.DalterelInputLayout;

/**
 * Binding of fragment_choose_card: the card form fields, the save-card box and the pay button.
 */
public final class FragmentChooseCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four card fields share one type, so they are told apart only by their ids. Swapping two
   * ids in the layout would still bind without error.
   */
  @NonNull
  public final DalterelInputLayout cardNumberField;

  @NonNull
  public final DalterelInputLayout cardHolderField;

  @NonNull
  public final DalterelInputLayout cardExpDateField;

  @NonNull
  public final DalterelInputLayout cardCvvField;

  @NonNull
  public final CheckBox saveCardCheckbox;

  @NonNull
  public final Button payButton;

  private FragmentChooseCardBinding(@NonNull LinearLayout rootView, @NonNull DalterelInputLayout cardNumberField, @NonNull DalterelInputLayout cardHolderField, @NonNull DalterelInputLayout cardExpDateField, @NonNull DalterelInputLayout cardCvvField, @NonNull CheckBox saveCardCheckbox, @NonNull Button payButton) {
    this.rootView = rootView;
    this.cardNumberField = cardNumberField;
    this.cardHolderField = cardHolderField;
    this.cardExpDateField = cardExpDateField;
    this.cardCvvField = cardCvvField;
    this.saveCardCheckbox = saveCardCheckbox;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, for callers that add the root themselves.
   */
  @NonNull
  public static FragmentChooseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation
   * with attach forced to false.
   */
  @NonNull
  public static FragmentChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's id.
    missingId: {
      id = R.id.cardNumberField;
      DalterelInputLayout cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.cardHolderField;
      DalterelInputLayout cardHolderField = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderField == null) {
        break missingId;
      }

      id = R.id.cardExpDateField;
      DalterelInputLayout cardExpDateField = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDateField == null) {
        break missingId;
      }

      id = R.id.cardCvvField;
      DalterelInputLayout cardCvvField = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvField == null) {
        break missingId;
      }

      id = R.id.saveCardCheckbox;
      CheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentChooseCardBinding((LinearLayout) rootView, cardNumberField, cardHolderField, cardExpDateField, cardCvvField, saveCardCheckbox, payButton);
    }
    // Reached only after a break. The error names the missing view by its resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
