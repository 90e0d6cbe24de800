/*
 * Turns cart gift requests into item request entries with a Double quantity and no modifiers.
 */
package mapping

import app.data.request.ItemRequest
import model.CartItemRequest

class GiftsMapper {
    fun map(gifts: List<CartItemRequest>): List<ItemRequest.Entry> =
        gifts.map { ItemRequest.Entry(it.id, it.quantity.toDouble(), emptyList()) }
}
