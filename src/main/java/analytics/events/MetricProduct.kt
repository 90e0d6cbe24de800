/*
 * Product line with id, name, price and quantity, compared by value.
 */
package analytics.events

data class MetricProduct(
    val id: Int,
    val name: String,
    val price: Double,
    val quantity: Double
)
