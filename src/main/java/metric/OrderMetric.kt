package metric

/** An order event not yet sent to analytics. */
data class OrderMetric(val orderId: String?, val amount: Double?)
