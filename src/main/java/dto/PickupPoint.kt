/*
 * A pickup point in a city; workTime defaults to null.
 */
package dto

data class PickupPoint(val id: Int, val cityId: Int, val name: String, val address: String?, val latitude: Double?, val longitude: Double?, val workTime: List<String>? = null)
