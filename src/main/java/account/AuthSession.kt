package account

/** A login session opened for a phone: the socket code the code is confirmed with. */
data class AuthSession(val phone: String, val socketCode: String?)
