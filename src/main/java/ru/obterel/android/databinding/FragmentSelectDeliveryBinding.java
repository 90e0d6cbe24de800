/*
 * Connects the delivery selection screen's views under a FrameLayout root. The views include a
 * MapKit map, navigation and city controls, a delivery type selector, a bubble view and a location
 * button. There are also a scrollable chip row, an address area with a nested skeleton binding, a
 * terms text and an address button. bind resolves fourteen ids in a fixed order and builds the
 * skeleton binding as soon as its view is found. It then either constructs the instance or throws,
 * naming the first id that was absent.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class FragmentSelectDeliveryBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Yandex MapKit's MapView. This binding only stores the reference and makes no lifecycle calls
   * on it.
   */
  @NonNull
  public final com.yandex.mapkit.mapview.MapView mapview;

  @NonNull
  public final android.widget.ImageButton navigationButton;

  @NonNull
  public final android.widget.TextView btnCurrentCity;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector deliveryTypes;

  @NonNull
  public final ru.obterel.android.feature.address.screen.map.AddressBubbleView bubble;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton currentLocationFab;

  /**
   * Looked up by its own id, independently of cgUserAddresses. Both must be present for bind to
   * succeed.
   */
  @NonNull
  public final android.widget.HorizontalScrollView hsvUserAddresses;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgUserAddresses;

  @NonNull
  public final android.widget.LinearLayout addressClickArea;

  @NonNull
  public final android.widget.TextView addressTitle;

  @NonNull
  public final android.widget.TextView addressSubtitle;

  /**
   * Nested binding for an included layout. bind builds it from the view with id skeletonAddress
   * instead of storing that view directly.
   */
  @NonNull
  public final LayoutSkeletonAddressBinding skeletonAddress;

  @NonNull
  public final android.widget.TextView btnDeliveryTerms;

  @NonNull
  public final ru.obterel.android.view.component.design_system.DalterelButton addressButton;

  /**
   * Receives the already-built skeleton binding, not its view, so construction does no lookups of
   * its own.
   */
  private FragmentSelectDeliveryBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.yandex.mapkit.mapview.MapView mapview, @NonNull android.widget.ImageButton navigationButton, @NonNull android.widget.TextView btnCurrentCity, @NonNull ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector deliveryTypes, @NonNull ru.obterel.android.feature.address.screen.map.AddressBubbleView bubble, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton currentLocationFab, @NonNull android.widget.HorizontalScrollView hsvUserAddresses, @NonNull com.google.android.material.chip.ChipGroup cgUserAddresses, @NonNull android.widget.LinearLayout addressClickArea, @NonNull android.widget.TextView addressTitle, @NonNull android.widget.TextView addressSubtitle, @NonNull LayoutSkeletonAddressBinding skeletonAddress, @NonNull android.widget.TextView btnDeliveryTerms, @NonNull ru.obterel.android.view.component.design_system.DalterelButton addressButton) {
    this.rootView = rootView;
    this.mapview = mapview;
    this.navigationButton = navigationButton;
    this.btnCurrentCity = btnCurrentCity;
    this.deliveryTypes = deliveryTypes;
    this.bubble = bubble;
    this.currentLocationFab = currentLocationFab;
    this.hsvUserAddresses = hsvUserAddresses;
    this.cgUserAddresses = cgUserAddresses;
    this.addressClickArea = addressClickArea;
    this.addressTitle = addressTitle;
    this.addressSubtitle = addressSubtitle;
    this.skeletonAddress = skeletonAddress;
    this.btnDeliveryTerms = btnDeliveryTerms;
    this.addressButton = addressButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand below, so root is always the inflated layout
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_select_delivery, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order runs from mapview to addressButton. The first null in that order decides which
    // id the exception reports.
    missingId: {
      id = R.id.mapview;
      com.yandex.mapkit.mapview.MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }
      id = R.id.navigationButton;
      android.widget.ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }
      id = R.id.btnCurrentCity;
      android.widget.TextView btnCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentCity == null) {
        break missingId;
      }
      id = R.id.deliveryTypes;
      ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector deliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypes == null) {
        break missingId;
      }
      id = R.id.bubble;
      ru.obterel.android.feature.address.screen.map.AddressBubbleView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }
      id = R.id.currentLocationFab;
      com.google.android.material.floatingactionbutton.FloatingActionButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFab == null) {
        break missingId;
      }
      id = R.id.hsvUserAddresses;
      android.widget.HorizontalScrollView hsvUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (hsvUserAddresses == null) {
        break missingId;
      }
      id = R.id.cgUserAddresses;
      com.google.android.material.chip.ChipGroup cgUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (cgUserAddresses == null) {
        break missingId;
      }
      id = R.id.addressClickArea;
      android.widget.LinearLayout addressClickArea = ViewBindings.findChildViewById(rootView, id);
      if (addressClickArea == null) {
        break missingId;
      }
      id = R.id.addressTitle;
      android.widget.TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }
      id = R.id.addressSubtitle;
      android.widget.TextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }
      id = R.id.skeletonAddress;
      View skeletonAddressView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAddressView == null) {
        break missingId;
      }
      // Runs mid-sequence, before btnDeliveryTerms and addressButton are checked. If this nested
      // bind throws, its error surfaces ahead of any report about those two views.
      LayoutSkeletonAddressBinding skeletonAddress = LayoutSkeletonAddressBinding.bind(skeletonAddressView);
      // Reassigning id is still needed here. Otherwise a missing btnDeliveryTerms would be
      // reported under the leftover R.id.skeletonAddress.
      id = R.id.btnDeliveryTerms;
      android.widget.TextView btnDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryTerms == null) {
        break missingId;
      }
      id = R.id.addressButton;
      ru.obterel.android.view.component.design_system.DalterelButton addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }
      // The FrameLayout cast assumes the layout's root type. A different root raises
      // ClassCastException only after all fourteen lookups have passed.
      return new FragmentSelectDeliveryBinding((android.widget.FrameLayout) rootView, mapview, navigationButton, btnCurrentCity, deliveryTypes, bubble, currentLocationFab, hsvUserAddresses, cgUserAddresses, addressClickArea, addressTitle, addressSubtitle, skeletonAddress, btnDeliveryTerms, addressButton);
    }
    // For example, a tree lacking addressTitle leaves id at R.id.addressTitle, so the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
