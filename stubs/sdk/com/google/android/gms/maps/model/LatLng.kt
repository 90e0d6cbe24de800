// Stand-in for the Google Maps SDK (play-services-maps, not in the registries reached here): a point on the earth, in degrees.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
