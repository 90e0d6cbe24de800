// Stand-in for the Yandex MapKit SDK (not served by any registry): a closed line of points.
package com.yandex.mapkit.geometry

data class LinearRing(val points: List<Point>)
