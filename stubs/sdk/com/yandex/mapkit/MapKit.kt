// Stand-in for the Yandex MapKit SDK (not served by any registry): the MapKit instance, nothing to start.
package com.yandex.mapkit

class MapKit internal constructor() {
    fun onStart() {}

    fun onStop() {}
}
