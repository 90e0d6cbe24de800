// Stand-in for the Yandex MapKit SDK (not served by any registry): the map's window, sized by its view.
package com.yandex.mapkit.map

import android.view.View
import com.yandex.mapkit.ScreenRect

class MapWindow internal constructor(private val view: View) {
    val map = Map()

    /** The part of the window the camera centres on; null means the whole window. */
    var focusRect: ScreenRect? = null

    fun width(): Int = view.width

    fun height(): Int = view.height
}
