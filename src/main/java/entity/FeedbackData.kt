package entity

/**
 * A suggestion as the server takes it: the order and the rating it is about (0 and null when it
 * comes from the search), the text and the ids of the photos uploaded for it.
 */
data class FeedbackData(val orderId: Int, val rating: Int?, val message: String, val photoIds: List<Int>)
