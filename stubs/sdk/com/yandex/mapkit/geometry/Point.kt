// Stand-in for the Yandex MapKit SDK (not served by any registry): a point on the earth, in degrees.
package com.yandex.mapkit.geometry

data class Point(val latitude: Double = 0.0, val longitude: Double = 0.0)
