// Stand-in for the Yandex MapKit SDK (not served by any registry): told of a tap on a map object.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

fun interface MapObjectTapListener {
    /** Returns true when the tap is consumed. */
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}
