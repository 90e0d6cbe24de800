// Stand-in for the Google Maps SDK (play-services-maps, not in the registries reached here): the map's control switches, kept as set.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
    var isCompassEnabled = true
}
