package model

import delivery.Delivery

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
    val items: List<OrderItem>
) {
    data class Score(val rating: Int, val comment: String?, val isAnonymous: Boolean, val details: List<Detail> = emptyList()) {
        data class Detail(val id: Int, val value: String?, val title: String, val checked: Boolean)
    }
}
