/*
 * Binds view_cart_details_address: a LinearLayout root with a title, the current address text, a
 * change button, a container of fields, a private-house checkbox and five edit fields. inflate
 * builds the tree, and bind resolves each child by id in a fixed order. It stops at the first
 * missing one with a NullPointerException naming it. The resulting object only holds references;
 * reading and writing the fields is left to the caller.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the view_cart_details_address layout: the delivery address of the checkout with its fields.
 */
public final class ViewCartDetailsAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAddress;

  /**
   * btnChange is bound as a plain TextView, so only TextView methods are available through this
   * field.
   */
  @NonNull
  public final TextView btnChange;

  /**
   * layoutFields is bound as its own LinearLayout apart from the edit fields, so the container can
   * be reached as a whole.
   */
  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final CheckBox cbPrivateHouse;

  @NonNull
  public final EditText etEntrance;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etFlat;

  @NonNull
  public final EditText etIntercom;

  @NonNull
  public final EditText etComment;

  /**
   * The constructor is public, so a binding can also be made from views already in hand, without
   * the lookups and checks in bind.
   */
  public ViewCartDetailsAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAddress, @NonNull TextView btnChange, @NonNull LinearLayout layoutFields, @NonNull CheckBox cbPrivateHouse, @NonNull EditText etEntrance, @NonNull EditText etFloor, @NonNull EditText etFlat, @NonNull EditText etIntercom, @NonNull EditText etComment) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAddress = tvAddress;
    this.btnChange = btnChange;
    this.layoutFields = layoutFields;
    this.cbPrivateHouse = cbPrivateHouse;
    this.etEntrance = etEntrance;
    this.etFloor = etFloor;
    this.etFlat = etFlat;
    this.etIntercom = etIntercom;
    this.etComment = etComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartDetailsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartDetailsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back. With attachToParent true it is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_details_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartDetailsAddressBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and each failure throws at once, so a layout missing both
    // tvTitle and etComment reports only tvTitle.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
    if (tvAddress == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvAddress)));
    }
    TextView btnChange = ViewBindings.findChildViewById(rootView, R.id.btnChange);
    if (btnChange == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnChange)));
    }
    LinearLayout layoutFields = ViewBindings.findChildViewById(rootView, R.id.layoutFields);
    if (layoutFields == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layoutFields)));
    }
    // The found view is assigned to the declared type without an earlier check, so an id on a view
    // of another class surfaces as a ClassCastException at this assignment.
    CheckBox cbPrivateHouse = ViewBindings.findChildViewById(rootView, R.id.cbPrivateHouse);
    if (cbPrivateHouse == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cbPrivateHouse)));
    }
    EditText etEntrance = ViewBindings.findChildViewById(rootView, R.id.etEntrance);
    if (etEntrance == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.etEntrance)));
    }
    EditText etFloor = ViewBindings.findChildViewById(rootView, R.id.etFloor);
    if (etFloor == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.etFloor)));
    }
    EditText etFlat = ViewBindings.findChildViewById(rootView, R.id.etFlat);
    if (etFlat == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.etFlat)));
    }
    EditText etIntercom = ViewBindings.findChildViewById(rootView, R.id.etIntercom);
    if (etIntercom == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.etIntercom)));
    }
    // etComment is the last required view; only when it is found can the binding be built.
    EditText etComment = ViewBindings.findChildViewById(rootView, R.id.etComment);
    if (etComment == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.etComment)));
    }
    // The root is cast last, after every child was found; a root that is not a LinearLayout throws
    // ClassCastException here.
    return new ViewCartDetailsAddressBinding((LinearLayout) rootView, tvTitle, tvAddress, btnChange, layoutFields, cbPrivateHouse, etEntrance, etFloor, etFlat, etIntercom, etComment);
  }
}
