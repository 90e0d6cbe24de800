/*
 * An immutable order as the app reads it. The required fields come first, and the optional details
 * after them default to null (canScore to false), so a caller names only what it has.
 */
package orders

/**
 * amount and discount are never null, while items may be null, which is distinct from an empty
 * list.
 */
data class Order(val id: Int, val onlineId: String?, val number: String?, val status: String?, val cityId: Int?, val departmentId: Int?, val deliveryType: String?, val amount: Double, val discount: Double, val items: List<Item>?,
                 val statuses: List<Status>? = null, val courier: Courier? = null, val paymentType: String? = null, val paymentDetails: PaymentDetails? = null,
                 val bonus: Int? = null, val orderCode: String? = null, val creationDate: Long? = null, val completedAt: Long? = null, val displayTimeZone: String? = null,
                 val deliveryPrice: Double? = null, val deliveryAddress: String? = null, val addressFlat: String? = null, val departmentAddress: String? = null,
                 val canScore: Boolean = false, val rating: Score? = null, val tipsInfo: TipsInfo? = null) {
    data class Item(val productId: Int, val name: String, val quantity: Int, val price: Double, val giftCount: Double)

    /**
     * Each status carries its own isCurrent flag, and its title may be absent.
     */
    data class Status(val code: String, val isCurrent: Boolean, val title: String? = null)

    data class Courier(val name: String?)

    data class PaymentDetails(val label: String?)

    data class TipsInfo(val tipsUrl: String)

    data class Score(val rating: Int, val comment: String?, val isAnonymous: Boolean)
}
