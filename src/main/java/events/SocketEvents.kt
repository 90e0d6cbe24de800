package events

/** Events the app sends over the socket channel. */
object SocketEvents {
    /** Ties a login by phone to the socket session. */
    data class SocketEvent(val phone: String, val type: String)
}
