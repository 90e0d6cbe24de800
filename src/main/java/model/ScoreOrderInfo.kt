/*
 * Identifies an order to rate. date, number and photos default to null or empty.
 */
package model

data class ScoreOrderInfo(
    val orderId: Int?,
    val onlineId: String?,
    val needScore: Boolean,
    val date: java.util.Date? = null,
    val number: String? = null,
    val photos: List<String> = emptyList()
)
