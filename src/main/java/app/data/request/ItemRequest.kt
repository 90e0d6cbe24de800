/*
 * The outer class holds no state; only its nested Entry carries data.
 */
package app.data.request

/** Item quantities sent to the cart. */
class ItemRequest {
    data class Entry(val id: Int, val quantity: Double, val modifiers: List<CartUpdateRequest.Modifier>)
}
