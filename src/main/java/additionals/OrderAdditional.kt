package additionals

/** A paid extra of an order (a delivery group), as the order screens list it. */
data class OrderAdditional(val name: String, val price: Float)
