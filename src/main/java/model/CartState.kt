package model

/** The items that went out of stock, and whether the cart is left empty. */
data class CartState(val stopList: List<CartItem>, val cartIsEmpty: Boolean)
