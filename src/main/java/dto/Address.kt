/*
 * A saved delivery address; every field is nullable, and only city has a default, null.
 */
package dto

data class Address(val id: Int?, val cityId: Int?, val title: String?, val street: String?, val house: String?, val flat: String?, val entrance: String?, val floor: String?, val intercom: String?, val comment: String?, val isPrivateHouse: Boolean?, val latitude: Double?, val longitude: Double?, val deliveryPrice: Double?, val city: String? = null)
