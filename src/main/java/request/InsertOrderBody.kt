/*
 * The fields of an order: only paymentType is required, and the rest may be null.
 */
package request

data class InsertOrderBody(val cartToken: String?, val comment: String?, val paymentType: String, val change: Int?, val email: String?)
