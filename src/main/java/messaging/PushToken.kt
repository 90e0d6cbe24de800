package messaging

/** A push token as sent to the backend. */
data class PushToken(
    val token: String?,
    val notificationsEnabled: Boolean,
    val provider: PushProvider
)
