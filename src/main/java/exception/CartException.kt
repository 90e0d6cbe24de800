package exception

import dto.CartDto

/** A cart call the server refused, with the cart and stop list it sent back. */
class CartException(message: String?, val cart: CartDto?, val stopList: List<CartDto.Item>?) : RuntimeException(message)
