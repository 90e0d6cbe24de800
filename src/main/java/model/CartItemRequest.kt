/*
 * Pairs a product id with a whole-number quantity for a request.
 */
package model

data class CartItemRequest(val id: Int, val quantity: Int)
