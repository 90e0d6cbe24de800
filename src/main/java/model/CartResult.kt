/*
 * Pairs a cart with its out-of-stock items; that list may be null.
 */
package model

data class CartResult(val cart: Cart, val stopList: List<CartItem>?)
