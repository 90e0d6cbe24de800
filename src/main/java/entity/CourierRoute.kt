/*
 * Holds one poll's result for a courier route, split into points already passed and points still
 * planned, with a cursor for the next poll.
 */
package entity

/**
 * One poll of the courier's route: [trail] holds the points already passed (oldest first),
 * [upcoming] the planned ones, and [cursor] the time the next poll starts from.
 */
data class CourierRoute(
    val kind: Kind,
    val trail: List<Point>,
    val upcoming: List<Point>,
    val cursor: Long,
) {
    enum class Kind { COURIER, CAFE }

    /**
     * timestamp is null for points sent without a time.
     */
    data class Point(val latitude: Double, val longitude: Double, val timestamp: Long?)
}
