/*
 * Adds one placemark per department and swaps icons to mark the selected one; placemarks keeps
 * each department's placemark by id so that selectMarker can restyle them.
 */
package mapobjects

import address.Address
import android.content.Context
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import ru.obterel.android.R

/** Puts the restaurants on the map as placemarks and marks the chosen one. */
class MapObjectsRenderer(context: Context) {

    /**
     * Both icons are loaded once and shared by all placemarks.
     */
    private val defaultIcon = ImageProvider.fromResource(context, R.drawable.map_marker_department)
    private val selectedIcon = ImageProvider.fromResource(context, R.drawable.map_marker_department_selected)
    private val placemarks = mutableMapOf<Int, PlacemarkMapObject>()

    fun showDepartments(map: Map, departments: List<Address.Department>, mapObjectTapListener: MapObjectTapListener) {
        // Only the id lookup is reset; objects already on the map are not removed here.
        placemarks.clear()
        departments.forEach { department ->
            val placemark = map.mapObjects.addPlacemark(
                Point(department.location.latitude, department.location.longitude),
                defaultIcon,
                IconStyle(),
            )
            // The department is attached to the placemark as userData for the shared tap listener
            // to read.
            placemark.userData = department
            placemark.addTapListener(mapObjectTapListener)
            // A repeated id keeps only the last placemark in the lookup.
            placemarks[department.id] = placemark
        }
    }

    /** Only the placemark of [departmentId] shows the selected icon. */
    fun selectMarker(context: Context, departmentId: Int) {
        placemarks.forEach { (id, placemark) -> placemark.setIcon(if (id == departmentId) selectedIcon else defaultIcon) }
    }
}
