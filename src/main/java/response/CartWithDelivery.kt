package response

import dto.CartDto

/** The cart after a repeated order, with the items that could not be added. */
data class CartWithDelivery(val cart: CartDto, val items: List<CartDto.Item>?)
