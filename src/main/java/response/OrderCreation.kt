package response

import dto.CartDto

/** The answer to placing an order: the order on success, else the cart as it stands. */
data class OrderCreation(val isSuccess: Boolean, val id: Int?, val onlineId: String?, val payUrl: String?, val cart: CartDto?)
