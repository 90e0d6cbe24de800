/*
 * Gson request body for rating an order: per-product entries go under "scores" and one order-level
 * rating under "order_score". Several Kotlin names differ from their JSON keys, so renaming a
 * property leaves the JSON unchanged, while editing a SerializedName changes what is sent.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class SendRatingBody(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("scores")
    val items: List<Item>,
    @SerializedName("order_score")
    val score: ScoreOrder
) {
    /**
     * One product entry. Every field except productId is nullable, and Gson leaves null fields out
     * of the JSON unless serializeNulls is enabled.
     */
    data class Item(
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("rp_id")
        val orderProductId: Int?,
        @SerializedName("parent_id")
        val parentId: Int?,
        @SerializedName("score")
        val score: Int?,
        @SerializedName("complaint")
        val complaints: List<Int>?,
        @SerializedName("comment")
        val comment: String?
    )

    data class ScoreOrder(
        @SerializedName("score")
	    val score: Int?,
        @SerializedName("comment")
	    val comment: String?,
        @SerializedName("detail")
        val details: List<ScoreDetails>,
        @SerializedName("feedback")
        val feedback: Boolean?
    ) {
        /**
         * Detail entries carry a Boolean score, unlike the Int scores elsewhere. Id and title are
         * required, while type may be null.
         */
        data class ScoreDetails(
            @SerializedName("id")
            val id: Int,
            @SerializedName("title")
            val title: String,
            @SerializedName("type")
            val type: String?,
            @SerializedName("score")
            val score: Boolean
        )
    }
}
