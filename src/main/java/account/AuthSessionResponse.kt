/*
 * Holds a login session's fields as received; any of them may be absent.
 */
package account

data class AuthSessionResponse(val socketCode: String?, val sessionId: String?, val loginUrl: String?, val qrCode: String?, val expiresIn: Long?)
