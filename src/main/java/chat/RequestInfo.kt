package chat

/** Identifies the chat room a request goes to. */
data class RequestInfo(val roomId: String?, val token: String?, val userId: String?)
