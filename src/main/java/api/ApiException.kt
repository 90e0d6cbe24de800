package api

/** An error answered by the server, with its message for the user. */
class ApiException(message: String?, val code: Int = 0) : RuntimeException(message)
