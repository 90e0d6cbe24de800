/*
 * Describes one cart line with its modifiers and comments, and derives a line key, a gift flag and
 * the modifier ids.
 */
package model

/**
 * key lists the modifiers in their stored order. Id 12 with modifiers 3x1 and 7x2 gives
 * "12:3x1,7x2". The same modifiers in another order give a different key, and no modifiers give
 * "12:".
 */
data class CartItem(
    val id: Int,
    val name: String,
    val price: Double,
    val quantity: Double,
    val count: Double,
    val giftCount: Double,
    val maxQuantity: Double?,
    val modifiers: List<Modifier>,
    val comments: List<Comment>,
    val imageUrl: String? = null,
    val weight: String? = null,
    val discount: Float? = null,
    val isWeighted: Boolean = false,
    /** Ingredients of the item, to match the stop-list messages of the cart. */
    val ingredientIds: List<Int> = emptyList(),
    /** Why the item can't be ordered as it is, when the server says so. */
    val stopMessage: String? = null
) {
    /** Tells apart the lines of one product with different modifiers. */
    val key: String get() = "$id:" + modifiers.joinToString(",") { "${it.id}x${it.amount}" }
    /**
     * Any positive giftCount marks the whole line as a gift.
     */
    val isGift: Boolean get() = giftCount > 0
    /** Units (or kilograms of a weighed product) of the line. */
    val amount: Double get() = count
    val modifierIds: List<Int> get() = modifiers.map { it.id }

    data class Modifier(val id: Int, val amount: Int, val groupId: Int?, val name: String = "")

    /** A kitchen comment chosen for the item. */
    data class Comment(val id: Int, val title: String?)
}
