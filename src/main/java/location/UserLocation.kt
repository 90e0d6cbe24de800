/*
 * Serializable latitude and longitude of the user.
 */
package location

data class UserLocation(val latitude: Double, val longitude: Double) : java.io.Serializable
