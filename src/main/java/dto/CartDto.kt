/*
 * Nested types describe items, modifiers, promo events, delivery extras, delivery levels, payment
 * types, pickup options and ingredient messages. Most fields are nullable, and the later ones
 * default to null, so Kotlin callers may leave them out.
 */
package dto

/** The cart as the server sends it. */
data class CartDto(
    val id: Int?,
    val cityId: Int?,
    val departmentId: Int?,
    val items: List<Item>?,
    val deliveryType: String?,
    val totalAmount: Double,
    val discount: Double,
    val updatedAt: String?,
    val timeZone: String?,
    val stopList: List<Item>?,
    val promoEvents: List<PromoEvent>? = null,
    val bonusesAmount: Int? = null,
    val additionalBonusesAmount: Float? = null,
    val promoEventsAmount: Int? = null,
    val paidByPromo: Double? = null,
    val deliveryGroups: List<DeliveryGroup>? = null,
    val deliveryLevels: List<DeliveryLevel>? = null,
    val minimumSum: Double? = null,
    val paymentTypes: List<PaymentType>? = null,
    val closestSelfDeliveries: List<ClosestSelfDelivery>? = null,
    val isBlocked: Boolean? = null,
    val messages: List<Message>? = null,
    val address: Address? = null,
    /** The chosen delivery moment and the earliest one, epoch milliseconds. */
    val date: Long? = null,
    val minDelivery: Long? = null,
    val deliveryTimeInSec: Int? = null,
    val transportCost: Double? = null,
    /** The bonuses the order of this cart earns. */
    val bonusesGained: Int? = null
) {
    /**
     * The amounts quantity, count and giftCount are Double, so fractional values fit. maxQuantity,
     * modifiers and comments are nullable, and ingredientIds defaults to null.
     */
    data class Item(
        val id: Int,
        val name: String,
        val price: Double,
        val quantity: Double,
        val count: Double,
        val giftCount: Double,
        val maxQuantity: Double?,
        val modifiers: List<Modifier>?,
        val comments: List<Comment>?,
        val ingredientIds: List<Int>? = null
    )

    /**
     * groupId may be null; name defaults to null.
     */
    data class Modifier(val id: Int, val amount: Int, val groupId: Int?, val name: String? = null)

    data class Comment(val id: Int, val title: String?)

    /** [status] is ACTIVE, INACTIVE or ERROR; [reward] type is GIFT, ORDER_DISCOUNT or CATALOG_DISCOUNT. */
    data class PromoEvent(
        val id: Int, val name: String?, val description: String?, val startDate: String?, val imageUrl: String?, val status: String?,
        val reward: PromoReward?, val condition: PromoCondition?, val isStarted: Boolean?, val promocode: String?,
        val isStackable: Boolean?, val isAuto: Boolean?, val isExcluded: Boolean?
    )

    /**
     * maxDiscountAmount is a Float, while the item prices in this DTO are Double.
     */
    data class PromoReward(val type: String?, val title: String?, val description: String?, val maxDiscountAmount: Float?, val products: List<PromoItem>?)

    /**
     * quantity is required; items may be null.
     */
    data class PromoCondition(val quantity: Int, val items: List<PromoItem>?)

    /**
     * Price is a Double and count an Int; maxQuantity and giftId may be null.
     */
    data class PromoItem(val id: Int, val name: String?, val price: Double, val image: String?, val count: Int, val isAvailable: Boolean?, val maxQuantity: Int?, val giftId: Int?)

    /**
     * Unlike domain.DeliveryGroup, name, limitText and slots may be null here, so code building
     * that type from this one must handle null for them.
     */
    data class DeliveryGroup(val id: String, val name: String?, val price: Float, val limitText: String?, val slots: List<DeliverySlot>?)

    /**
     * Has no groupId, which domain.DeliverySlot requires, and count has no default here, unlike
     * there.
     */
    data class DeliverySlot(val id: Int, val title: String?, val minTime: String?, val maxTime: String?, val price: Float, val count: Int)

    /** A null [price] marks the minimum order sum. */
    data class DeliveryLevel(val minAmount: Double, val price: Double?)

    /** [kind] is a PaymentType.Kind code. */
    data class PaymentType(val id: Int, val kind: String?, val title: String?, val isAvailable: Boolean?, val subtitle: String?, val description: String?, val extra: String? = null)

    /** [date]: epoch milliseconds. */
    data class ClosestSelfDelivery(val id: Int, val departmentId: Int?, val date: Long)

    /**
     * Ties a text to an ingredientId; isApproved may be null.
     */
    data class Message(val ingredientId: Int, val text: String?, val isApproved: Boolean?)
}
