package app.data.request

import dto.Address

/** The delivery details of the cart: address, comment, e-mail. */
data class DeliveryInfoRequest(val address: Address?, val comment: String?, val email: String?)
