/*
 * Geometry and the numbers sent with it for a path drawn on the map.
 */
package entity

/** A path drawn on the map: its points and the values sent along with them. */
data class RoutePath(val points: List<Point>, val values: List<Double>) {
    data class Point(val latitude: Double, val longitude: Double)
}
