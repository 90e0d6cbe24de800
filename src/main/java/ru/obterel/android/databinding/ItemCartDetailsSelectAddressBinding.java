/*
 * Binds one row layout, item_cart_details_select_address, to code: a LinearLayout root with a
 * RadioButton and three TextViews named tvAddress, tvPrivateHouse and tvComment. inflate builds
 * the row and passes it to bind. bind checks the four children in order and throws a
 * NullPointerException with that child's resource name at the first one missing. The resulting
 * holder gives direct field access to each view.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the item_cart_details_select_address layout: a saved address row of the checkout's address picker.
 */
public final class ItemCartDetailsSelectAddressBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPrivateHouse;

  @NonNull
  public final TextView tvComment;

  /**
   * Public and without checks: the caller must pass non-null views taken from the same row.
   */
  public ItemCartDetailsSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelected, @NonNull TextView tvAddress, @NonNull TextView tvPrivateHouse, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
    this.tvAddress = tvAddress;
    this.tvPrivateHouse = tvPrivateHouse;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the row the parent's layout params, while false keeps the inflater
    // from attaching it and returning the parent; attachToParent true then adds it explicitly and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_details_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDetailsSelectAddressBinding bind(@NonNull View rootView) {
    // Each missing child throws at once with its own resource name, so a row lacking
    // tvPrivateHouse fails on the third check after rbSelected and tvAddress were found.
    RadioButton rbSelected = ViewBindings.findChildViewById(rootView, R.id.rbSelected);
    if (rbSelected == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rbSelected)));
    }
    TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
    if (tvAddress == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvAddress)));
    }
    TextView tvPrivateHouse = ViewBindings.findChildViewById(rootView, R.id.tvPrivateHouse);
    if (tvPrivateHouse == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvPrivateHouse)));
    }
    TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tvComment);
    if (tvComment == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvComment)));
    }
    // The cast requires the row root to be a LinearLayout; another root type throws
    // ClassCastException.
    return new ItemCartDetailsSelectAddressBinding((LinearLayout) rootView, rbSelected, tvAddress, tvPrivateHouse, tvComment);
  }
}
