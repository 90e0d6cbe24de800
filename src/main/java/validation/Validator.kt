/*
 * FieldException carries the name of the failed field, which also serves as its message.
 */
package validation

object Validator {
    /** A form field that failed its check, by name. */
    class FieldException(val field: String) : RuntimeException(field)
}
