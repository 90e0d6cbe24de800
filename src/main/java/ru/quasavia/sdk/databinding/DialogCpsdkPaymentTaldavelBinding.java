/*
 * Binds the TaldaVel payment dialog layout to typed handles through the same two steps as the
 * other bindings. inflate creates the view tree from its layout resource, and bind finds the
 * button, icon and two text views by ID, stopping at the first one not found. Construction is
 * private, so the only ways to obtain an instance are inflate and bind, and each returned object's
 * getRoot gives the same ConstraintLayout stored in root.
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
 * Typed handles to the views of the TaldaVel dialog layout. The fields are the same as those of the
 * finish dialog.
 */
public final class DialogCpsdkPaymentTaldavelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonFinish;

  public final ImageView iconStatus;

  public final ConstraintLayout root;

  public final TextView textDescription;

  public final TextView textStatus;

  private DialogCpsdkPaymentTaldavelBinding(ConstraintLayout rootView,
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

  public static DialogCpsdkPaymentTaldavelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCpsdkPaymentTaldavelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root is inflated with no
    // container and nothing is added.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_taldavel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCpsdkPaymentTaldavelBinding bind(View rootView) {
    // Any missing child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.button_finish;
      // The cast assumes the view under button_finish is a Button. A view of another type throws
      // ClassCastException rather than the missing-view error.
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

      return new DialogCpsdkPaymentTaldavelBinding((ConstraintLayout) rootView, buttonFinish,
          iconStatus, root, textDescription, textStatus);
    }
    // The lookup order of button, icon, description and status decides which ID appears when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
