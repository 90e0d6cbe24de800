/*
 * Inflates component_courier_position, a FrameLayout that holds a MapView and a title TextView,
 * and exposes those two children. inflate creates the root detached, adds it to parent if asked,
 * and then bind casts the root and finds the children by id. Instances come only from bind,
 * because the constructor is private.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.obterel.android.R;

/**
 * Binding for the included component_courier_position layout: the map with the courier or the
 * restaurant, and its title.
 */
public final class ComponentCourierPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found in bind with findViewById on the root.
   */
  @NonNull
  public final MapView courierMap;

  @NonNull
  public final TextView courierTitle;

  private ComponentCourierPositionBinding(@NonNull FrameLayout rootView, @NonNull MapView courierMap,
      @NonNull TextView courierTitle) {
    this.rootView = rootView;
    this.courierMap = courierMap;
    this.courierTitle = courierTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCourierPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot() to a hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCourierPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it is added to below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_courier_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCourierPositionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // findViewById checks rootView and then its descendants; the casts require that courierMap is
    // a MapView and courierTitle is a TextView.
    return new ComponentCourierPositionBinding((FrameLayout) rootView,
        (MapView) rootView.findViewById(R.id.courierMap), (TextView) rootView.findViewById(R.id.courierTitle));
  }
}
