/*
 * A city's restaurant, with its address, coordinates, number and work-time lines.
 */
package model

data class Restaurant(val id: Int, val cityId: Int, val name: String, val address: String?, val latitude: Double?, val longitude: Double?, val number: String? = null, val workTime: List<String> = emptyList())
