// Stand-in for the Yandex MapKit SDK (not served by any registry): a rect on the map window, in pixels.
package com.yandex.mapkit

data class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
