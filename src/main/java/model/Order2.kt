package model

/** The order created from the cart. */
data class Order2(val id: Int, val onlineId: String?, val isSuccess: Boolean, val payUrl: String?)
