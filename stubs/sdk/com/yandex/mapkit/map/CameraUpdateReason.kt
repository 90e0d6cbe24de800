// Stand-in for the Yandex MapKit SDK (not served by any registry): who moved the camera.
package com.yandex.mapkit.map

enum class CameraUpdateReason { GESTURES, APPLICATION }
