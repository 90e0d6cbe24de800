/*
 * Binds the payment-finish dialog layout to typed view handles. inflate builds the view tree from
 * the layout and hands it to bind, which looks up each required child by ID and fails fast if one
 * is absent. The finished object holds the root ConstraintLayout twice, as rootView behind getRoot
 * and as the public root field, plus a button, a status icon and two texts.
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

public final class DialogCpsdkPaymentFinishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonFinish;

  public final ImageView iconStatus;

  public final ConstraintLayout root;

  public final TextView textDescription;

  public final TextView textStatus;

  private DialogCpsdkPaymentFinishBinding(ConstraintLayout rootView,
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

  public static DialogCpsdkPaymentFinishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCpsdkPaymentFinishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params, while the add below happens only on request. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCpsdkPaymentFinishBinding bind(View rootView) {
    // Any missing child view breaks out of the block and reports its ID.
    int id;
    // The id variable holds the last ID tried, so the message below names the first missing view.
    // For example, with the button present and the icon absent, the lookups stop at icon_status
    // and text_description is never searched.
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

      return new DialogCpsdkPaymentFinishBinding((ConstraintLayout) rootView, buttonFinish,
          iconStatus, root, textDescription, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
