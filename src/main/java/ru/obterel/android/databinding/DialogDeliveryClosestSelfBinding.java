/*
 * Binds the closest self-pickup dialog: the current time and address texts, a row showing the
 * nearest pickup point's address and time, and confirm and close buttons. bind resolves the seven
 * views in declaration order inside a labeled block, recording each id before its lookup. The
 * first missing view breaks out of the block, and the shared tail reports it by resource name. A
 * complete lookup builds an immutable holder around the LinearLayout root.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * Binding of dialog_delivery_closest_self: the time and address texts, the closest slot row and the two buttons.
 */
public final class DialogDeliveryClosestSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final LinearLayout selfDeliveryItem;

  @NonNull
  public final TextView tvClosestSelfDeliveryAddress;

  @NonNull
  public final TextView tvClosestSelfDeliveryTime;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnClose;

  private DialogDeliveryClosestSelfBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView tvDeliveryAddress, @NonNull LinearLayout selfDeliveryItem, @NonNull TextView tvClosestSelfDeliveryAddress, @NonNull TextView tvClosestSelfDeliveryTime, @NonNull Button btnConfirm, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.selfDeliveryItem = selfDeliveryItem;
    this.tvClosestSelfDeliveryAddress = tvClosestSelfDeliveryAddress;
    this.tvClosestSelfDeliveryTime = tvClosestSelfDeliveryTime;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryClosestSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryClosestSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delivery_closest_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryClosestSelfBinding bind(@NonNull View rootView) {
    // Keeps the most recently attempted id so that the code after the block knows which lookup
    // failed.
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several are missing; only the
      // first absent one in this sequence is named.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.selfDeliveryItem;
      // The generic lookup infers LinearLayout from the assignment, so if this id belongs to a
      // different view class, the failure is a ClassCastException and not a break.
      LinearLayout selfDeliveryItem = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryItem == null) {
        break missingId;
      }

      id = R.id.tvClosestSelfDeliveryAddress;
      TextView tvClosestSelfDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvClosestSelfDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvClosestSelfDeliveryTime;
      TextView tvClosestSelfDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClosestSelfDeliveryTime == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The last check. If btnClose alone is missing, id equals R.id.btnClose at the break, and
      // every earlier view was found but is discarded.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogDeliveryClosestSelfBinding((LinearLayout) rootView, tvTime, tvDeliveryAddress, selfDeliveryItem, tvClosestSelfDeliveryAddress, tvClosestSelfDeliveryTime, btnConfirm, btnClose);
    }
    // Runs only after a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
