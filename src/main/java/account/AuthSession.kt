package account

/** A login session opened for a phone: the socket code the login code is confirmed with. */
data class AuthSession(val socketCode: String?, val sessionId: String?, val loginUrl: String?, val qrCode: String?, val expiresIn: Long?)
