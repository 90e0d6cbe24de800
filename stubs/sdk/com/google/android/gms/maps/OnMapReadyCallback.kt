// Stand-in for the Google Maps SDK (play-services-maps, not in the registries reached here): told when the map is ready.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
