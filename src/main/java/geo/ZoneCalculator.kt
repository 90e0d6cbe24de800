/*
 * Computes great-circle distance with the haversine formula and truncates it to whole kilometres.
 */
package geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** How far a place is from the user, in whole kilometres along the earth's surface. */
object ZoneCalculator {

    private const val EARTH_RADIUS_KM = 6371.0

    /** -1 when the second point has no coordinates. */
    fun calculateZone(latitude: Double, longitude: Double, toLatitude: Double?, toLongitude: Double?): Int {
        if (toLatitude == null || toLongitude == null) return -1
        val dLat = Math.toRadians(toLatitude - latitude)
        val dLon = Math.toRadians(toLongitude - longitude)
        // a is the haversine of the central angle; for example, two points one degree of latitude
        // apart give a ≈ 7.6e-5.
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(toLatitude)) * sin(dLon / 2).pow(2)
        // Then 2·6371·asin(√a) ≈ 111.2 km, which toInt truncates to 111.
        return (2 * EARTH_RADIUS_KM * asin(sqrt(a))).toInt()
    }
}
