/*
 * A city with optional coordinates; restaurants defaults to null.
 */
package dto

data class City(val id: Int, val name: String, val latitude: Double?, val longitude: Double?, val restaurants: List<PickupPoint>? = null)
