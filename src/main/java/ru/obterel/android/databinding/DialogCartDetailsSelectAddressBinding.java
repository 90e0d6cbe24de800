/*
 * Wraps the inflated dialog_cart_details_select_address tree so callers reach its title, hint,
 * delivery-type selector, list, show-more text, two buttons and loading overlay through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind resolves every required child by id and constructs the holder, and it can also be
 * called on a tree inflated elsewhere. If any child is missing, construction stops with a
 * NullPointerException that names the first absent id, so the layout XML and this class have to
 * change together.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.obterel.android.view.component.design_system.DalterelButton;
import ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds the views of the dialog_cart_details_select_address layout: the checkout's address or restaurant picker.
 */
public final class DialogCartDetailsSelectAddressBinding implements ViewBinding {
  /**
   * Public, unlike the private roots of the other bindings here, so callers can read it directly
   * as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final DalterelDeliveryTypeSelector selectorDeliveryTypes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnShowMore;

  @NonNull
  public final DalterelButton btnAddNewAddress;

  @NonNull
  public final DalterelButton btnApply;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Public and unchecked: a direct caller must pass views from one matching layout, since only
   * bind verifies that they exist.
   */
  public DialogCartDetailsSelectAddressBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvHint, @NonNull DalterelDeliveryTypeSelector selectorDeliveryTypes, @NonNull RecyclerView recyclerView, @NonNull TextView btnShowMore, @NonNull DalterelButton btnAddNewAddress, @NonNull DalterelButton btnApply, @NonNull FrameLayout layoutLoading) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.selectorDeliveryTypes = selectorDeliveryTypes;
    this.recyclerView = recyclerView;
    this.btnShowMore = btnShowMore;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnApply = btnApply;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent; attaching is done explicitly
    // below, so bind never receives the container.
    View root = inflater.inflate(R.layout.dialog_cart_details_select_address, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each one throws at once, so only the first missing id is
    // reported and later ids are not checked after a failure.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);
    if (tvHint == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvHint)));
    }
    DalterelDeliveryTypeSelector selectorDeliveryTypes = ViewBindings.findChildViewById(rootView, R.id.selectorDeliveryTypes);
    if (selectorDeliveryTypes == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.selectorDeliveryTypes)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }
    TextView btnShowMore = ViewBindings.findChildViewById(rootView, R.id.btnShowMore);
    if (btnShowMore == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnShowMore)));
    }
    DalterelButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, R.id.btnAddNewAddress);
    if (btnAddNewAddress == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnAddNewAddress)));
    }
    DalterelButton btnApply = ViewBindings.findChildViewById(rootView, R.id.btnApply);
    if (btnApply == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnApply)));
    }
    FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
    if (layoutLoading == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layoutLoading)));
    }
    // The cast assumes the layout's root element is a FrameLayout; any other root type fails here
    // with ClassCastException.
    return new DialogCartDetailsSelectAddressBinding((FrameLayout) rootView, tvTitle, tvHint, selectorDeliveryTypes, recyclerView, btnShowMore, btnAddNewAddress, btnApply, layoutLoading);
  }
}
