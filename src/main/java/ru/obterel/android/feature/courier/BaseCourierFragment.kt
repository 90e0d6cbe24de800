/*
 * Base for screens that show the courier on a map. A subclass sets whichever map it uses, and
 * showCourierPosition centres every map that is set on the point at the fixed zoom.
 */
package ru.obterel.android.feature.courier

import app.view.base.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView

/**
 * A screen with the courier on a map, Yandex's or Google's, whichever the screen set up.
 */
abstract class BaseCourierFragment : BaseFragment(), CourierPositionView {

    var yandexMapView: MapView? = null

    var googleMap: GoogleMap? = null

    override fun showCourierPosition(latitude: Double, longitude: Double) {
        // moveCamera jumps with no animation; a null map is skipped.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), COURIER_ZOOM))
        // Azimuth and tilt are 0, so the Yandex map is shown flat with north up.
        yandexMapView?.map?.move(CameraPosition(Point(latitude, longitude), COURIER_ZOOM, 0f, 0f))
    }

    private companion object {
        const val COURIER_ZOOM = 15f
    }
}
