package model

/** What the cart screen shows: the cart, or the items that went out of stock. */
sealed class CartState {
    data class Loaded(val cart: Cart) : CartState()
    data class StopList(val items: List<CartItem>, val cartIsEmpty: Boolean) : CartState()
}
