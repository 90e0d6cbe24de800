/*
 * Names the order status codes the screens act on.
 */
package status

object OrderStatuses {
    /** The order status codes that the screens react to. */
    enum class OrderStatusKind(val code: String) {
        STATUS_STAFFED("cooking"),
        STATUS_COURIER("delivering"),
    }
}
