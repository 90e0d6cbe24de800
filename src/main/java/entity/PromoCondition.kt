/*
 * Models what a promo event requires: a total quantity across the listed products.
 */
package entity

/** The products a promo event asks for, and how many of them. */
data class PromoCondition(val quantity: Int, val items: List<PromoConditionItem>) {
    /**
     * Unless given, maxQuantity equals count and giftId equals id.
     */
    data class PromoConditionItem(
        val id: Int,
        val name: String,
        val price: Double,
        val image: String?,
        val count: Int,
        val isAvailable: Boolean,
        val maxQuantity: Int = count,
        val giftId: Int = id
    )
}
