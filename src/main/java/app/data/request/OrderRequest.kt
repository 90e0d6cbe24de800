/*
 * Order request whose comment and e-mail each sit in a wrapper object.
 */
package app.data.request

data class OrderRequest(val comment: Comment, val paymentType: OrderPaymentRequest, val email: Email) {
    data class Comment(val comment: String?)
    data class Email(val email: String?)
}
