/*
 * Items can come directly and inside body; code stays a raw Int, and ErrorCode maps value 1 to
 * INVALID_DEPARTMENT_DELIVERY.
 */
package checkout

/** A checkout the server refused: the items that failed, or the code of the reason. */
class CheckoutException(message: String?, val code: Int, val items: List<Item>?, val body: Body?) : RuntimeException(message) {
    class Item(val message: String)

    class Body(val items: List<Item>?)

    enum class ErrorCode(val value: Int) { INVALID_DEPARTMENT_DELIVERY(1) }
}
