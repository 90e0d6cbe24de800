/*
 * Describes an order line with its components, modifiers, comments and extra info.
 */
package model

/**
 * OrderMapper fills only productId, name, quantity, price and isGift. Every other field keeps its
 * default; for example, isAvailable is true and components is empty.
 */
data class OrderItem(
    val productId: Int,
    val name: String,
    val quantity: Int,
    val price: Double,
    val isHidden: Boolean? = null,
    val isGift: Boolean = false,
    val code: String? = null,
    val imageUrl: String? = null,
    val isAvailable: Boolean = true,
    val weight: String? = null,
    val limit: Int? = null,
    val components: List<Component> = emptyList(),
    val hasModifiers: Boolean = false,
    val discount: Double? = null,
    val comments: List<Comment>? = null,
    val modifiers: List<Modifier> = emptyList(),
    val info: Info? = null,
) {
    data class Component(val id: Int, val quantity: Int, val name: String?, val weight: String?)

    data class Modifier(val id: Int, val name: String, val price: Double, val quantity: Int)

    data class Comment(val id: Int, val text: String)

    data class Info(val text: String?)
}
