/*
 * Binds the SBP payment dialog layout, whose content is a ComposeView, to typed handles. inflate
 * creates the tree, and bind checks for the compose view and a drag handle image before building
 * the object. As in the other dialog bindings, root and rootView refer to the same
 * ConstraintLayout.
 */
package ru.quasavia.sdk.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quasavia.sdk.R;

public final class DialogCpsdkPaymentSbpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final ImageView imageDragHandle;

  public final ConstraintLayout root;

  private DialogCpsdkPaymentSbpBinding(ConstraintLayout rootView,
      ComposeView composeView, ImageView imageDragHandle,
      ConstraintLayout root) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imageDragHandle = imageDragHandle;
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCpsdkPaymentSbpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCpsdkPaymentSbpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent only for layout params and attached afterwards when
    // asked. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCpsdkPaymentSbpBinding bind(View rootView) {
    // Any missing child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.image_drag_handle;
      ImageView imageDragHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDragHandle == null) {
        break missingId;
      }

      // No lookup is needed for the root because the passed view itself is cast, and a root of
      // another type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogCpsdkPaymentSbpBinding((ConstraintLayout) rootView, composeView,
          imageDragHandle, root);
    }
    // Reached only after a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
