package app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Класс для отправки информации о получении push уведомлений пользователем
 */
data class SendReceivedPushNotificationBody(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("message_id")
    val messageId: String
)
