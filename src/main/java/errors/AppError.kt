/*
 * Sealed set of app errors: event lists, plain messages and titled messages.
 */
package errors

sealed class AppError : Throwable() {
    class EventsError(val events: List<String>) : AppError()
    class MessageError(val text: String?) : AppError()
    class TitledError(val text: String?, val details: String?) : AppError()
}
