package failure

/** The whole order hit the stop list. */
class StopListException(message: String?) : Throwable(message)
