// Stand-in for the Yandex MapKit SDK (not served by any registry): a collection of map objects kept in memory.
package com.yandex.mapkit.map;

import androidx.annotation.NonNull;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polygon;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Only placemarks, polygons and nested collections can be added here; MapKit's collection also
 * takes polylines, circles and more.
 */
public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection() {
    }

    @NonNull
    public PlacemarkMapObject addEmptyPlacemark(@NonNull Point point) {
        return add(new PlacemarkMapObject(point));
    }

    @NonNull
    public PlacemarkMapObject addPlacemark(@NonNull Point point, @NonNull ImageProvider image, @NonNull IconStyle style) {
        PlacemarkMapObject placemark = add(new PlacemarkMapObject(point));
        placemark.setIcon(image);
        placemark.setIconStyle(style);
        return placemark;
    }

    @NonNull
    public PolygonMapObject addPolygon(@NonNull Polygon polygon) {
        return add(new PolygonMapObject(polygon));
    }

    @NonNull
    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public void remove(@NonNull MapObject mapObject) {
        if (children.remove(mapObject)) {
            mapObject.parent = null;
        }
    }

    public void clear() {
        for (MapObject child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** Visits every object in the collection and, depth first, in the collections it holds. */
    public void traverse(@NonNull MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) {
            child.accept(visitor);
        }
    }

    @Override
    void accept(@NonNull MapObjectVisitor visitor) {
        if (visitor.onCollectionVisitStart(this)) {
            traverse(visitor);
            visitor.onCollectionVisitEnd(this);
        }
    }

    private <T extends MapObject> T add(T mapObject) {
        mapObject.parent = this;
        children.add(mapObject);
        return mapObject;
    }
}
