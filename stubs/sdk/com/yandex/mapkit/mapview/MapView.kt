// Stand-in for the Yandex MapKit SDK (not served by any registry): a plain FrameLayout holding the map, no rendering.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val mapWindow = MapWindow(this)

    val map: Map
        get() = mapWindow.map

    /**
     * Empty; MapKit's MapView starts and stops its rendering here.
     */
    fun onStart() {}

    fun onStop() {}
}
