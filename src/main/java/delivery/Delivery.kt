/*
 * Groups a delivery type with an optional department id, city id and title.
 */
package delivery

/** How the order reaches the user. */
data class Delivery(val type: DeliveryType, val departmentId: Int?, val cityId: Int?, val title: String? = null) {
    enum class DeliveryType { DELIVERY, SELF, RESTAURANT, SELF_CAR, UNDEFINED }
}
