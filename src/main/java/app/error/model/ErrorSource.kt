/*
 * The two sources of failure that the error screen tells apart.
 */
package app.error.model

/** Where a failure came from: the device (no connection) or the backend. */
enum class ErrorSource {
    FROM_DEVICE,
    FROM_BACKEND
}
