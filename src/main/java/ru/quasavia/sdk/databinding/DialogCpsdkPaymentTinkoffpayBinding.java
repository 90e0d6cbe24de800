/*
 * Binds the T-Pay payment dialog layout to typed handles. inflate turns the layout resource into a
 * view tree, optionally adds it to a parent, and passes it to bind, which resolves each required
 * child by ID before the private constructor stores them. Both getRoot and the public root field
 * return the rootView passed to bind, cast to ConstraintLayout.
 */
package ru.quasavia.sdk.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quasavia.sdk.R;

/**
 * Typed handles to the T-Pay dialog layout. The fields are the same as those of the finish and
 * TaldaVel dialogs.
 */
public final class DialogCpsdkPaymentTinkoffpayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonFinish;

  public final ImageView iconStatus;

  public final ConstraintLayout root;

  public final TextView textDescription;

  public final TextView textStatus;

  private DialogCpsdkPaymentTinkoffpayBinding(ConstraintLayout rootView,
      Button buttonFinish, ImageView iconStatus,
      ConstraintLayout root, TextView textDescription,
      TextView textStatus) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.iconStatus = iconStatus;
    this.root = root;
    this.textDescription = textDescription;
    this.textStatus = textStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCpsdkPaymentTinkoffpayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCpsdkPaymentTinkoffpayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // params. The explicit addView below is the only attachment, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_tinkoffpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCpsdkPaymentTinkoffpayBinding bind(View rootView) {
    // Any missing child view breaks out of the block and reports its ID.
    int id;
    // If text_status alone is missing, all three earlier lookups succeed, id ends as text_status,
    // and that name goes into the exception. No partial binding is returned.
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new DialogCpsdkPaymentTinkoffpayBinding((ConstraintLayout) rootView, buttonFinish,
          iconStatus, root, textDescription, textStatus);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, one ending in
    // id/text_status for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
