/*
 * Payment part of an order: type, change, optional payment details and a precalculation flag.
 */
package app.data.request

data class OrderPaymentRequest(val type: String, val change: Int, val paymentInfo: Entry?, val isPrecalculated: Boolean) {
    data class Entry(val type: String, val costMultiplier: Double?, val card: String?, val payUrl: String?, val method: String?)
}
