// Stand-in for the Yandex MapKit SDK (not served by any registry): a shape the camera can be fitted to.
package com.yandex.mapkit.geometry

class Geometry private constructor(val polygon: Polygon) {
    companion object {
        @JvmStatic
        fun fromPolygon(polygon: Polygon): Geometry = Geometry(polygon)
    }
}
