package app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Класс для отправки данных по чаевым
 */
data class SendTipsBody(
    @SerializedName("order_id")
    var orderId: Int = 0,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("gpay_token")
    var token: String? = null,
    @SerializedName("cloudpayment_token")
    var cloudpaymentToken: String? = null,
    @SerializedName("cart_holder")
    var cardHolder: String? = null,
    @SerializedName("save_card")
    var saveCard: Boolean? = null,
    @SerializedName("card_id")
    var cardId: Int? = null
)
