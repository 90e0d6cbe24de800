/*
 * Gson request body carrying a phone number, a verification type and the bonus_register flag.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class SendSmsBody(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("verify_type")
    val verifyType: String,
    @SerializedName("bonus_register")
    val bonus: Boolean
)
