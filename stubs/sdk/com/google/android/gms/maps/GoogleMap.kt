// Stand-in for the Google Maps SDK (play-services-maps, not in the registries reached here): a map kept in memory, nothing drawn.
package com.google.android.gms.maps

class GoogleMap internal constructor() {
    val uiSettings = UiSettings()

    /** The last camera move, null before the first. */
    var cameraUpdate: CameraUpdate? = null
        private set

    fun moveCamera(update: CameraUpdate) {
        cameraUpdate = update
    }
}
