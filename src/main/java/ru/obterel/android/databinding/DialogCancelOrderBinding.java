/*
 * Inflates dialog_cancel_order, a LinearLayout holding a title, an input layout for the reason, a
 * RadioGroup of reasons with an otherReason button, an input layout for the comment, two message
 * TextViews and a DalterelButton, and binds all eight. inflate creates the root detached, attaches
 * it only on request and calls bind. bind finds each child by id in field order and stops at the
 * first one missing, naming it in a NullPointerException. The constructor is private, so every
 * instance comes through bind.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.design_system.DalterelInputLayout;
import ru.obterel.android.R;

/**
 * Binding of dialog_cancel_order: the reason field and list, the comment, the final amount and the button.
 */
public final class DialogCancelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first child looked up, so if every id is missing the message names title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final DalterelInputLayout reasonLayout;

  /**
   * Holds the reason choices; otherReason is bound as a field of its own, beside the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Looked up from the root like every other child, not through radioGroup, so the lookup does not
   * depend on where the button sits under the root.
   */
  @NonNull
  public final RadioButton otherReason;

  /**
   * A second DalterelInputLayout, kept apart from reasonLayout by its own id.
   */
  @NonNull
  public final DalterelInputLayout commentaryLayout;

  @NonNull
  public final TextView finalMessage;

  /**
   * finalMessage and finalMessageNumber are separate TextViews, so each can be set on its own.
   */
  @NonNull
  public final TextView finalMessageNumber;

  @NonNull
  public final DalterelButton cancelOrderButton;

  private DialogCancelOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull DalterelInputLayout reasonLayout, @NonNull RadioGroup radioGroup, @NonNull RadioButton otherReason, @NonNull DalterelInputLayout commentaryLayout, @NonNull TextView finalMessage, @NonNull TextView finalMessageNumber, @NonNull DalterelButton cancelOrderButton) {
    this.rootView = rootView;
    this.title = title;
    this.reasonLayout = reasonLayout;
    this.radioGroup = radioGroup;
    this.otherReason = otherReason;
    this.commentaryLayout = commentaryLayout;
    this.finalMessage = finalMessage;
    this.finalMessageNumber = finalMessageNumber;
    this.cancelOrderButton = cancelOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller or a dialog attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable; for example, if radioGroup and everything after it are
    // missing, the break leaves id as R.id.radioGroup and only that name appears in the message.
    missingId: {
      id = R.id.title;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and the result is typed by the variable it is assigned to.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      DalterelInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.otherReason;
      RadioButton otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.commentaryLayout;
      DalterelInputLayout commentaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentaryLayout == null) {
        break missingId;
      }

      id = R.id.finalMessage;
      TextView finalMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalMessage == null) {
        break missingId;
      }

      id = R.id.finalMessageNumber;
      TextView finalMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (finalMessageNumber == null) {
        break missingId;
      }

      id = R.id.cancelOrderButton;
      DalterelButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the root is cast to LinearLayout only at this
      // point.
      return new DialogCancelOrderBinding((LinearLayout) rootView, title, reasonLayout, radioGroup, otherReason, commentaryLayout, finalMessage, finalMessageNumber, cancelOrderButton);
    }
    // Runs only after a break, turning the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
