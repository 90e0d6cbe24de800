package orders

/** The user's active order, if any. */
data class OrderOperative(val order: Order?, val needScore: Boolean)
