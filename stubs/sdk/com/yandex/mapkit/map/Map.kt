// Stand-in for the Yandex MapKit SDK (not served by any registry): camera and map objects kept in memory, nothing drawn.
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class Map internal constructor() {
    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    /**
     * Held strongly, unlike MapKit, which does not retain camera listeners.
     */
    private val cameraListeners = mutableListOf<CameraListener>()

    var cameraPosition: CameraPosition = CameraPosition()
        private set

    val mapObjects = MapObjectCollection()

    var isRotateGesturesEnabled = true

    var isNightModeEnabled = false

    fun addCameraListener(cameraListener: CameraListener) {
        if (cameraListener !in cameraListeners) cameraListeners.add(cameraListener)
    }

    fun removeCameraListener(cameraListener: CameraListener) {
        cameraListeners.remove(cameraListener)
    }

    fun move(cameraPosition: CameraPosition) {
        moveCamera(cameraPosition, CameraUpdateReason.APPLICATION, finished = true)
    }

    /** Moves at once (nothing is animated) and then calls back. */
    fun move(cameraPosition: CameraPosition, animation: Animation, cameraCallback: CameraCallback?) {
        move(cameraPosition)
        // The callback runs before this returns; MapKit calls it once the animation ends.
        cameraCallback?.onMoveFinished(true)
    }

    /** Moves the camera as a user's drag or pinch would; for tests, as no one touches the stand-in. */
    fun moveByGestures(cameraPosition: CameraPosition, finished: Boolean = true) {
        moveCamera(cameraPosition, CameraUpdateReason.GESTURES, finished)
    }

    /**
     * The camera that shows the whole geometry inside the focus rect: centred on its bounds, zoomed
     * so that they fit (a flat world 256 px wide at zoom 0), upright.
     */
    fun cameraPosition(geometry: Geometry, focus: ScreenRect): CameraPosition {
        val points = geometry.polygon.outerRing.points
        if (points.isEmpty()) return cameraPosition
        val south = points.minOf { it.latitude }
        val north = points.maxOf { it.latitude }
        val west = points.minOf { it.longitude }
        val east = points.maxOf { it.longitude }
        val width = max(focus.bottomRight.x - focus.topLeft.x, 1f)
        val height = max(focus.bottomRight.y - focus.topLeft.y, 1f)
        val scale = min(
            if (east > west) width * 360.0 / (256.0 * (east - west)) else Double.MAX_VALUE,
            if (north > south) height * 180.0 / (256.0 * (north - south)) else Double.MAX_VALUE,
        )
        // A flat fit: 512 px over 180° of longitude gives 512·360/(256·180)=4, zoom 2; MapKit
        // projects by Mercator.
        val zoom = if (scale == Double.MAX_VALUE) cameraPosition.zoom else (ln(scale) / ln(2.0)).toFloat().coerceIn(0f, 21f)
        return CameraPosition(Point((south + north) / 2, (west + east) / 2), zoom, 0f, 0f)
    }

    private fun moveCamera(cameraPosition: CameraPosition, reason: CameraUpdateReason, finished: Boolean) {
        this.cameraPosition = cameraPosition
        cameraListeners.toList().forEach { it.onCameraPositionChanged(this, cameraPosition, reason, finished) }
    }
}
