/*
 * Packs a cart item list and its emptiness flag into a CartState.
 */
package app.mapping

import model.CartState
import model.CartItem

class RouteStateMapper {

    fun map(
        stopList: List<CartItem>,
        cartIsEmpty: Boolean,
    ) = CartState(stopList, cartIsEmpty)
}
