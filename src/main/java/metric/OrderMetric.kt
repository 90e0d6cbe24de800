package metric

/**
 * A placed order whose purchase is not yet sent to analytics: sent once the order shows in the
 * orders list, or dropped when [shouldSend] is false.
 */
data class OrderMetric(val orderId: Int, val shouldSend: Boolean, val isDelivery: Boolean, val hasDeliveryCost: Boolean?)
