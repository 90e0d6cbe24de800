/*
 * Wraps the registration bonus form's view tree so callers reach each control through a typed
 * field. Both inflate overloads end in bind, which looks each view up by id below the root and
 * stops at the first one that is absent. It throws in that case, and only when every view is
 * present does it build the instance. The instance only holds references: it neither inflates nor
 * changes views after construction.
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

public final class FragmentRegistrationBonusBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to FrameLayout, so the layout's top
   * element must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout parentContainer;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbar;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout nameInput;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout phoneInput;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout emailInput;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout genderInput;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelInputLayout birthdayInput;

  @NonNull
  public final android.widget.TextView birthdayPromotion;

  @NonNull
  public final android.widget.TextView agreementText;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton registerButton;

  /**
   * Not a view but the binding of an included loading layout. ComponentLoadingBinding.bind builds
   * it from the view with id progressLayout, and callers reach the inner views through it.
   */
  @NonNull
  public final ComponentLoadingBinding progressLayout;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentRegistrationBonusBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout parentContainer, @NonNull androidx.compose.ui.platform.ComposeView toolbar, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout nameInput, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout phoneInput, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout emailInput, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout genderInput, @NonNull ru.obterel.android.view.component.design_system.DalterelInputLayout birthdayInput, @NonNull android.widget.TextView birthdayPromotion, @NonNull android.widget.TextView agreementText, @NonNull ru.obterel.android.view.component.design_system.DalterelButton registerButton, @NonNull ComponentLoadingBinding progressLayout) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.toolbar = toolbar;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.genderInput = genderInput;
    this.birthdayInput = birthdayInput;
    this.birthdayPromotion = birthdayPromotion;
    this.agreementText = agreementText;
    this.registerButton = registerButton;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, and the
    // root's layout attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent still supplies
    // layout params, and adding is done by hand below, so the returned root is the inflated layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_registration_bonus, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBonusBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path while id still holds the
    // id it tried. Lookups run in field order, so if several views are missing only the first
    // checked is reported.
    missingId: {
      id = R.id.parentContainer;
      android.widget.LinearLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.compose.ui.platform.ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.nameInput;
      ru.obterel.android.view.component.design_system.DalterelInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.phoneInput;
      ru.obterel.android.view.component.design_system.DalterelInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      id = R.id.emailInput;
      ru.obterel.android.view.component.design_system.DalterelInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.genderInput;
      ru.obterel.android.view.component.design_system.DalterelInputLayout genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }
      id = R.id.birthdayInput;
      ru.obterel.android.view.component.design_system.DalterelInputLayout birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }
      id = R.id.birthdayPromotion;
      android.widget.TextView birthdayPromotion = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotion == null) {
        break missingId;
      }
      id = R.id.agreementText;
      android.widget.TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }
      id = R.id.registerButton;
      ru.obterel.android.view.component.design_system.DalterelButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      id = R.id.progressLayout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // Runs only once the progressLayout view is known to exist. The nested bind checks that
      // subtree by its own rules.
      ComponentLoadingBinding progressLayout = ComponentLoadingBinding.bind(progressLayoutView);
      return new FragmentRegistrationBonusBinding((android.widget.FrameLayout) rootView, parentContainer, toolbar, nameInput, phoneInput, emailInput, genderInput, birthdayInput, birthdayPromotion, agreementText, registerButton, progressLayout);
    }
    // Reached only through a break. getResourceName turns the saved int id into its
    // package:type/entry name, so a missing toolbar yields a message naming R.id.toolbar instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
