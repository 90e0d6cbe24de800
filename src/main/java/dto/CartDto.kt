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
    val stopList: List<Item>?
) {
    data class Item(
        val id: Int,
        val name: String,
        val price: Double,
        val quantity: Double,
        val count: Double,
        val giftCount: Double,
        val maxQuantity: Double?,
        val modifiers: List<Modifier>?,
        val comments: List<Comment>?
    )

    data class Modifier(val id: Int, val amount: Int, val groupId: Int?)

    data class Comment(val id: Int, val title: String?)
}
