/*
 * Holds one extra's price and chosen count; quantity just reads count, zero by default.
 */
package domain

/** One extra of a delivery group and how many of it are chosen. */
data class DeliverySlot(
    val title: String?,
    val minTime: String?,
    val maxTime: String?,
    val price: Float,
    val count: Int = 0,
    val groupId: String,
    val id: Int = 0
) {
    val quantity: Int get() = count
}
