// Stand-in for the Yandex MapKit SDK (not served by any registry): a placemark kept in memory, nothing drawn.
package com.yandex.mapkit.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    @NonNull
    private Point geometry;
    @Nullable
    private ImageProvider icon;
    @NonNull
    private IconStyle iconStyle = new IconStyle();
    @Nullable
    private ViewProvider view;
    private boolean draggable;

    PlacemarkMapObject(@NonNull Point geometry) {
        this.geometry = geometry;
    }

    @NonNull
    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(@NonNull Point geometry) {
        this.geometry = geometry;
    }

    /** Null until an icon is set. */
    public ImageProvider getIcon() {
        return icon;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    @NonNull
    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(@NonNull IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }

    /** Null until a view is set. */
    public ViewProvider getView() {
        return view;
    }

    /**
     * Only stored, never laid out here; MapKit renders the provider's view as the placemark's
     * icon.
     */
    public void setView(ViewProvider view) {
        this.view = view;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** A user's tap on the placemark itself; see {@link MapObject#tap(Point)}. */
    public boolean tap() {
        return tap(geometry);
    }

    @Override
    void accept(@NonNull MapObjectVisitor visitor) {
        visitor.onPlacemarkVisited(this);
    }
}
