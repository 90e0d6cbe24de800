package app.mapper2

import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * How far a restaurant is from the delivery address, in whole kilometres rounded up (a point on the
 * address itself is zone 0); -1 when the restaurant has no coordinates.
 */
object ZoneCalculator {
    private const val EARTH_RADIUS_KM = 6371.0

    fun calculateZone(latitude: Double, longitude: Double, toLatitude: Double?, toLongitude: Double?): Int {
        if (toLatitude == null || toLongitude == null) return -1
        val dLat = Math.toRadians(toLatitude - latitude)
        val dLon = Math.toRadians(toLongitude - longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(toLatitude)) * sin(dLon / 2).pow(2)
        return ceil(2 * EARTH_RADIUS_KM * asin(sqrt(a))).toInt()
    }
}
