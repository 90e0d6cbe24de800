// Stand-in for the Google Maps SDK (play-services-maps, not in the registries reached here): a camera move, kept as given.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)
