/*
 * Namespace for app exceptions that carry a message argument.
 */
package errors

object AppErrors {
    /** An error whose message is a fixed text filled with its argument. */
    class FormatArgsException(val argument: String?) : RuntimeException(argument)
}
