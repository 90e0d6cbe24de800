package failure

import model.CartItem

/** Cart failures reported on the cart's error stream. */
sealed class CartError : Throwable() {
    /** Items that went out of stock. */
    class Items(val items: List<CartItem>) : CartError()
}
