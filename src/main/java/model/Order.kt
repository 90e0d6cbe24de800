package model

import delivery.Delivery
import java.util.Date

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
) {
    /** A delivered or cancelled order is over. */
    val isCompleted: Boolean get() = status == "done" || status == "cancelled"

    data class Status(val code: String, val isCurrent: Boolean)

    data class Courier(val name: String?)

    data class PaymentDetails(val label: String?)

    data class Score(val rating: Int, val comment: String?, val isAnonymous: Boolean, val details: List<Detail> = emptyList()) {
        data class Detail(val id: Int, val value: String?, val title: String, val checked: Boolean)
    }
}
