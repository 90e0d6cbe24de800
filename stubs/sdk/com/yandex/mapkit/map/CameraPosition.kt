// Stand-in for the Yandex MapKit SDK (not served by any registry): where the camera looks.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

data class CameraPosition(
    val target: Point = Point(),
    val zoom: Float = 0f,
    val azimuth: Float = 0f,
    val tilt: Float = 0f,
)
