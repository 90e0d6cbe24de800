package push

/** The push service whose token the credential store keeps. */
enum class PushService { FCM, HMS }
