/*
 * Binds the item_cart_details_select_department row layout: a LinearLayout root with a RadioButton
 * and TextViews named tvName, tvWorkTime, tvDiscount and tvDistance. inflate creates the row and
 * hands it to bind. bind resolves the five children in order and throws a NullPointerException
 * naming the first one absent. Otherwise it returns a holder whose public fields give direct
 * access to every view.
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
 * Holds the views of the item_cart_details_select_department layout: a restaurant row of the checkout's address picker.
 */
public final class ItemCartDetailsSelectDepartmentBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistance;

  /**
   * Public and without checks; called directly, it trusts the caller to pass non-null views from
   * one row.
   */
  public ItemCartDetailsSelectDepartmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelected, @NonNull TextView tvName, @NonNull TextView tvWorkTime, @NonNull TextView tvDiscount, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
    this.tvName = tvName;
    this.tvWorkTime = tvWorkTime;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDetailsSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDetailsSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true adds the row afterwards and
    // so requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_details_select_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDetailsSelectDepartmentBinding bind(@NonNull View rootView) {
    // Checks run in the order rbSelected, tvName, tvWorkTime, tvDiscount, tvDistance, so a row
    // missing both tvWorkTime and tvDistance reports only tvWorkTime.
    RadioButton rbSelected = ViewBindings.findChildViewById(rootView, R.id.rbSelected);
    if (rbSelected == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rbSelected)));
    }
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvName)));
    }
    TextView tvWorkTime = ViewBindings.findChildViewById(rootView, R.id.tvWorkTime);
    if (tvWorkTime == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvWorkTime)));
    }
    TextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tvDiscount);
    if (tvDiscount == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvDiscount)));
    }
    // Last lookup; reaching the constructor call below means all five children were found.
    TextView tvDistance = ViewBindings.findChildViewById(rootView, R.id.tvDistance);
    if (tvDistance == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvDistance)));
    }
    // The cast requires the row root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ItemCartDetailsSelectDepartmentBinding((LinearLayout) rootView, rbSelected, tvName, tvWorkTime, tvDiscount, tvDistance);
  }
}
