package auth

/** How the login code reached the user, which picks the hint on the code screen. */
enum class CodeDeliveryType { SMS, Call, OutgoingCall }
