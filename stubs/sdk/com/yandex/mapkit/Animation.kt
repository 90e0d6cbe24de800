// Stand-in for the Yandex MapKit SDK (not served by any registry): a camera animation, kept as given.
package com.yandex.mapkit

class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH, LINEAR }
}
