package model

/** A paid extra of an order, as the server groups it: its name and price. */
data class DeliveryGroup(val name: String?, val price: Float)
