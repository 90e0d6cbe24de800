package push

/** The push service a stored token belongs to. */
enum class PushService {
    FCM,
    HMS
}
