// Stand-in for the Yandex MapKit SDK (not served by any registry): a view shown as a placemark, laid out but not drawn on a map.
package com.yandex.runtime.ui_view

import android.view.View

class ViewProvider(val view: View, val cacheable: Boolean) {
    /** Lays the view out at its wanted size, as a snapshot needs. */
    fun snapshot() {
        // Only lays out; MapKit's snapshot also renders the view to an image.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
