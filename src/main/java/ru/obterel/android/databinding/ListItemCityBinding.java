/*
 * Binds one city row: a FrameLayout root whose single required child is the cityName text view.
 * inflate builds the row, adds it to the parent only when asked, and hands the root to bind. bind
 * throws a NullPointerException naming the id when the child is missing.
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

/**
 * Keeps the root private behind getRoot; cityName is the only public view.
 */
public final class ListItemCityBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView cityName;

  private ListItemCityBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the row. With attachToParent true, the parent must be non-null for
   * addView.
   */
  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a missing child skip the return and fall through to the error, with id still
    // set to R.id.cityName.
    missingId: {
      id = R.id.cityName;
      android.widget.TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here.
      return new ListItemCityBinding((android.widget.FrameLayout) rootView, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
