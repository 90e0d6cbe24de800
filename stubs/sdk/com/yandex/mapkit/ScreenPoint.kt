// Stand-in for the Yandex MapKit SDK (not served by any registry): a point on the map window, in pixels.
package com.yandex.mapkit

data class ScreenPoint(val x: Float, val y: Float)
