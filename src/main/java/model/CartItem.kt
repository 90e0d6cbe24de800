package model

data class CartItem(
    val id: Int,
    val name: String,
    val price: Double,
    val quantity: Double,
    val count: Double,
    val giftCount: Double,
    val maxQuantity: Double?,
    val modifiers: List<Modifier>,
    val comments: List<Comment>
) {
    data class Modifier(val id: Int, val amount: Int, val groupId: Int?)

    /** A kitchen comment chosen for the item. */
    data class Comment(val id: Int, val title: String?)
}
