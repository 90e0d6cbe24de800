// Stand-in for the Yandex MapKit SDK (not served by any registry): a polygon with its holes.
package com.yandex.mapkit.geometry

data class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)
