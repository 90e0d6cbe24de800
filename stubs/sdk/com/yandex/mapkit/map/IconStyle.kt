// Stand-in for the Yandex MapKit SDK (not served by any registry): how a placemark's icon is placed.
package com.yandex.mapkit.map

import android.graphics.PointF

class IconStyle {
    private var anchor: PointF? = null

    fun setAnchor(anchor: PointF): IconStyle {
        this.anchor = anchor
        return this
    }

    fun getAnchor(): PointF? = anchor
}
