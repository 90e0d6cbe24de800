// Stand-in for the Yandex MapKit SDK (not served by any registry): walks a map object collection; override what is needed.
package com.yandex.mapkit.map;

import androidx.annotation.NonNull;

public abstract class MapObjectVisitor {
    public void onPlacemarkVisited(@NonNull PlacemarkMapObject placemark) {
    }

    public void onPolygonVisited(@NonNull PolygonMapObject polygon) {
    }

    /** Returns whether to visit the objects in the collection. */
    public boolean onCollectionVisitStart(@NonNull MapObjectCollection collection) {
        return true;
    }

    public void onCollectionVisitEnd(@NonNull MapObjectCollection collection) {
    }
}
