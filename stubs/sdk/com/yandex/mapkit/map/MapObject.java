// Stand-in for the Yandex MapKit SDK (not served by any registry): a map object kept in memory, nothing drawn.
package com.yandex.mapkit.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {
    /**
     * Held strongly, unlike MapKit, which does not retain tap listeners, so one the caller drops
     * still gets taps here.
     */
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    @Nullable
    private Object userData;
    private boolean visible = true;
    @Nullable
    MapObjectCollection parent;

    @Nullable
    public MapObjectCollection getParent() {
        return parent;
    }

    @Nullable
    public Object getUserData() {
        return userData;
    }

    public void setUserData(@Nullable Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addTapListener(@NonNull MapObjectTapListener tapListener) {
        if (!tapListeners.contains(tapListener)) {
            tapListeners.add(tapListener);
        }
    }

    public void removeTapListener(@NonNull MapObjectTapListener tapListener) {
        tapListeners.remove(tapListener);
    }

    /**
     * A user's tap on this object, as the map would report it (for tests, as no one touches the
     * stand-in): its own listeners first, then those of the collections holding it, until one
     * consumes it. Returns whether one did.
     */
    public boolean tap(@NonNull Point point) {
        for (MapObject target = this; target != null; target = target.parent) {
            for (MapObjectTapListener listener : new ArrayList<>(target.tapListeners)) {
                if (listener.onMapObjectTap(this, point)) {
                    return true;
                }
            }
        }
        return false;
    }

    abstract void accept(@NonNull MapObjectVisitor visitor);
}
