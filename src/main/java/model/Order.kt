/*
 * Models a placed order as the app shows it: status, payment, delivery, items and rating, with
 * getters derived from the status string and the sums. Examples: two non-gift items at 300.0 plus
 * one gift give an itemsPrice of 600.0, and an amount of 1000.0 with a discount of 150.0 gives a
 * totalPrice of 850.0.
 */
package model

import delivery.Delivery
import domain.DeliveryGroup
import java.util.Date

/**
 * The status checks compare exact lowercase strings, so any other spelling or case counts as
 * neither completed nor canceled.
 */
data class Order(
    val id: Int,
    val onlineId: String?,
    val number: String?,
    val status: String?,
    val cityId: Int?,
    val departmentId: Int?,
    val deliveryType: Delivery.DeliveryType,
    val amount: Double,
    val discount: Double,
    val items: List<OrderItem>,
    val statuses: List<Status>? = null,
    val courier: Courier? = null,
    val paymentType: PaymentType.Kind? = null,
    val paymentDetails: PaymentDetails? = null,
    val bonus: Int? = null,
    val orderCode: String? = null,
    val completedAt: Date? = null,
    val paymentUrl: String? = null,
    val creationDate: Date? = null,
    val displayTimeZone: String? = null,
    val deliveryPrice: Double? = null,
    val deliveryAddress: String? = null,
    val addressFlat: String? = null,
    val departmentAddress: String? = null,
    val canScore: Boolean = false,
    val rating: Score? = null,
    val deliveryGroups: List<DeliveryGroup> = emptyList(),
    val tipsInfo: TipsInfo? = null,
) {
    /** A delivered or cancelled order is over. */
    val isCompleted: Boolean get() = status == "done" || status == "cancelled"

    val isCanceled: Boolean get() = status == "cancelled"

    val finishDate: Date? get() = completedAt

    /**
     * True once any rating exists; OrderMapper sets it from the API order's rating.
     */
    val hasScore: Boolean get() = rating != null

    /** The dishes' price before discounts and delivery; gifts are free. */
    val itemsPrice: Double get() = items.filterNot { it.isGift }.sumOf { it.price * it.quantity }

    /** What was charged: the amount is before the discount. */
    val totalPrice: Double get() = amount - discount

    /**
     * Null when bonus is null; otherwise the same number as a Float.
     */
    val bonusesGained: Float? get() = bonus?.toFloat()

    data class Status(val code: String, val isCurrent: Boolean, val title: String? = null)

    data class Courier(val name: String?)

    data class PaymentDetails(val label: String?)

    /** The courier's tips page. */
    data class TipsInfo(val tipsUrl: String)

    /**
     * OrderMapper builds Score without details, so details stay empty there.
     */
    data class Score(val rating: Int, val comment: String?, val isAnonymous: Boolean, val details: List<Detail> = emptyList()) {
        data class Detail(val id: Int, val value: String?, val title: String, val checked: Boolean)
    }
}
