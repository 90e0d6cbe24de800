/*
 * Manages a map view that shows department placemarks and the user's position, and moves the
 * camera over them. Placemarks are told apart only by their userData: a DepartmentInfoModel marks
 * a department and a UserLocation marks the user. Every lookup walks all map objects and checks
 * that type. Camera moves aim at the MapWindow focus rect. setFocusBottomPadding shrinks that rect
 * from below, but focusUserLocation and fitDepartments reset it to the full window before moving.
 * Icons, icon style and animation are built lazily on first use and shared by all placemarks.
 */
package app.departments.map

import location.UserLocation
import java.util.Collections
import com.yandex.mapkit.map.MapObjectVisitor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import view.utils.dpToPx
import ru.obterel.android.R
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.model.DepartmentInfoModel

class DepartmentsMapController(context: Context) {

    private val animation: Animation by lazy { createAnimation() }
    /**
     * Each lazy value loads its drawable on first use and is then reused for every placemark this
     * controller touches.
     */
    private val defaultIcon: ImageProvider by lazy { createDefaultIcon(context) }
    private val selectedIcon: ImageProvider by lazy { createSelectedIcon(context) }
    private val userLocationBitmap: Bitmap? by lazy { loadUserLocationBitmap(context) }
    private val iconStyle: IconStyle by lazy { createIconStyle() }

    /**
     * Moves only the bottom edge of the focus rect and keeps the full width. For example, a window
     * 1000 px high with 300 px padding gives a focus rect spanning y 0..700, so centred camera
     * targets sit in the upper part.
     */
    fun setFocusBottomPadding(mapView: MapWindow, bottomPaddingPx: Int) {
        applyFocusRect(mapView, bottom = (mapView.height() - bottomPaddingPx).toFloat())
    }

    /**
     * Resetting the focus rect first drops any bottom padding set earlier. The camera is then
     * centred on the user at zoom 15.
     */
    fun focusUserLocation(mapView: MapView, userLocation: UserLocation) {
        applyFocusRect(mapView.mapWindow)
        showLocation(
            mapView = mapView,
            zoom = 15f,
            lat = userLocation.latitude,
            lon = userLocation.longitude
        )
    }

    /**
     * Keeps the current zoom when none is given, and tilt and azimuth are set to 0. A zero
     * latitude or longitude is only logged, and the camera still moves.
     */
    fun showLocation(mapView: MapView, lat: Double, lon: Double, zoom: Float? = null) {
        if (lat == 0.0 || lon == 0.0) {
            Log.d(DepartmentsMapFragment.getTag(), "showLocation: NPE: Latitude: $lat. Longitude: $lon")
        }
        val point = Point(lat, lon)
        mapView.mapWindow.map.move(CameraPosition(point, zoom ?: mapView.mapWindow.map.cameraPosition.zoom, 0f, 0f), animation, null)
    }

    /**
     * If a placemark tagged with a UserLocation exists, it is moved in place. Otherwise a new one
     * is added, so repeated calls keep a single user marker.
     */
    fun showUserLocation(mapView: MapView, userLocation: UserLocation) {
        var userPlacemarkFound = false
        mapView.mapWindow.map.mapObjects.traverse(object : MapObjectVisitor() {
            override fun onPlacemarkVisited(mapObject: PlacemarkMapObject) {
                if (mapObject.userData is UserLocation) {
                    mapObject.geometry = Point(userLocation.latitude, userLocation.longitude)
                    userPlacemarkFound = true
                }
            }
        })
        if (!userPlacemarkFound) {
            val imageProvider = ImageProvider.fromBitmap(userLocationBitmap)
            // Anchors the icon's centre on the coordinate rather than its corner.
            val iconStyle = IconStyle().setAnchor(PointF(0.5f, 0.5f))
            val userPlacemark = mapView.mapWindow.map.mapObjects.addPlacemark(
                Point(userLocation.latitude, userLocation.longitude), imageProvider, iconStyle)
            // This tag is what later calls of this method use to find the marker again.
            userPlacemark.userData = userLocation
            userPlacemark.isDraggable = false
        }
    }

    /**
     * Each call creates a new collection, so calling again adds a further set of markers rather
     * than replacing the first. Every placemark shares the one tap listener and carries its
     * department as userData, which the listener can read.
     */
    fun addDepartmentMarkers(mapView: MapView, departmentsInfo: List<DepartmentInfoModel>, tapListener: MapObjectTapListener) {
        val clusterCollection = mapView.mapWindow.map.mapObjects.addCollection()
        departmentsInfo.forEach { department ->
            val placemark = clusterCollection.addPlacemark(
                Point(department.latitude, department.longitude),
                defaultIcon,
                iconStyle)
            placemark.isDraggable = false
            placemark.userData = department
            placemark.addTapListener(tapListener)
        }
    }

    /**
     * Shows a department only if its id is in the list, so an empty list hides every department.
     * The user's marker is left untouched.
     */
    fun filterDepartments(mapView: MapView, filteredDepartmentsIds: List<Int>) {
        mapView.mapWindow.map.mapObjects.traverse(object : MapObjectVisitor() {
            override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                val mapObject = placemark.userData
                if (mapObject is DepartmentInfoModel) {
                    placemark.isVisible = filteredDepartmentsIds.contains(mapObject.id)
                }
            }
        })
    }

    /**
     * Collects the points of visible departments only. It then asks the map for the camera
     * position that fits them inside the inset focus rect. Nothing moves if no department is
     * visible.
     */
    fun fitDepartments(mapView: MapView) {
        applyFocusRect(mapView.mapWindow)
        val departmentsPoints = MutableList(0) { Point() }
        mapView.mapWindow.map.mapObjects.traverse(object : MapObjectVisitor() {
            override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                val departmentInfo = placemark.userData
                if (departmentInfo is DepartmentInfoModel && placemark.isVisible) departmentsPoints.add(placemark.geometry)
            }
        })

        if (departmentsPoints.isEmpty()) return
        // The points form a ring with no holes. It serves only as one geometry covering every
        // point for the fit.
        val focusedGeometry = Geometry.fromPolygon(Polygon(LinearRing(departmentsPoints), Collections.emptyList()))
        val cameraPosition = mapView.mapWindow.map.cameraPosition(focusedGeometry, insetFocusRect(mapView.mapWindow))
        mapView.mapWindow.map.move(cameraPosition, animation, null)
    }

    /**
     * Insets the focus rect, or the whole window if none is set, by the padding on every side. For
     * example, a 1080x700 rect with 48 px padding becomes x 48..1032, y 48..652.
     */
    fun insetFocusRect(mapWindow: MapWindow): ScreenRect {
        val mapFocusRect = focusRectOrWindow(mapWindow)
        return ScreenRect(
            ScreenPoint(mapFocusRect.topLeft.x + padding, mapFocusRect.topLeft.y + padding),
            ScreenPoint(mapFocusRect.bottomRight.x - padding, mapFocusRect.bottomRight.y - padding)
        )
    }

    /**
     * The department whose id equals departmentId gets the selected icon and all others get the
     * default icon. A null id therefore resets every pin to default.
     */
    fun highlightDepartment(mapView: MapView, departmentId: Int?) {
        mapView.mapWindow.map.mapObjects.traverse(object : MapObjectVisitor() {
            override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                val userData = placemark.userData
                if (userData is DepartmentInfoModel) {
                    placemark.icon = when (departmentId) {
                        userData.id -> selectedIcon
                        else -> defaultIcon
                    }
                }
            }
        })
    }

    /**
     * Falls back to the full window bounds when no focus rect has been set.
     */
    private fun focusRectOrWindow(mapWindow: MapWindow): ScreenRect {
        return mapWindow.focusRect ?: ScreenRect(
            ScreenPoint(0f, 0f),
            ScreenPoint(mapWindow.width().toFloat(), mapWindow.height().toFloat())
        )
    }

    /**
     * The top-left corner is always the origin. An omitted edge defaults to the window's width or
     * height.
     */
    private fun applyFocusRect(mapWindow: MapWindow, right: Float? = null, bottom: Float? = null) {
        mapWindow.focusRect = ScreenRect(
            ScreenPoint(0f, 0f),
            ScreenPoint(right ?: mapWindow.width().toFloat(), bottom ?: mapWindow.height().toFloat())
        )
    }

    private fun createAnimation(): Animation {
        return Animation(Animation.Type.SMOOTH, 0.5f)
    }

    private fun createIconStyle(): IconStyle {
        return IconStyle().setAnchor(PointF(0.5f, 0.5f))
    }

    private fun createDefaultIcon(context: Context): ImageProvider {
        return ImageProvider.fromResource(context, R.drawable.ic_pin)
    }

    private fun createSelectedIcon(context: Context): ImageProvider {
        return ImageProvider.fromBitmap(ContextCompat.getDrawable(context, R.drawable.ic_pin_selected)?.toBitmap())
    }

    private fun loadUserLocationBitmap(context: Context): Bitmap? {
        return ContextCompat.getDrawable(context, R.drawable.location_blue)?.toBitmap()
    }

    companion object {
        /**
         * 16 dp is converted to pixels once, when the companion object is initialised.
         */
        private val padding = dpToPx(16).toFloat()
    }
}
