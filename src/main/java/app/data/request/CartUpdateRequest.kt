/*
 * Request body for adding a product to the cart; quantity is a Double and several fields are
 * nullable.
 */
package app.data.request

/** One product added to the cart, with its chosen modifiers and kitchen comments. */
data class CartUpdateRequest(
    val orderItem: Int,
    val comment: String?,
    val quantity: Double,
    val modifiers: List<Modifier>,
    val fastMeal: Boolean?,
    val listTag: List<Int>?
) {
    data class Modifier(val id: Int, val amount: Int, val groupId: Int?)
}
