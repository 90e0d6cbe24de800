package messaging

/** The push provider that delivers messages and issues tokens. */
enum class PushProvider {
    FCM,
    HMS
}
