package messaging

/** The push service a token comes from. */
enum class PushProvider { FCM, HMS }
