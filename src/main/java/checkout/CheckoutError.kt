/*
 * Load, Delete and PaymentFailed carry no data; only Message carries text to show.
 */
package checkout

/** What went wrong on the checkout screen. */
sealed interface CheckoutError {
    data object Load : CheckoutError
    data object Delete : CheckoutError
    data object PaymentFailed : CheckoutError
    data class Message(val message: String) : CheckoutError
}
