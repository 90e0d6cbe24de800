/*
 * The code is compared by raw value, e.g. code == Code.INVALID_DEPARTMENT_DELIVERY.value for 1.
 */
package orders

/** An order the server refused: the items out of stock, or the code of the reason. */
class OrderException(message: String?, val code: Int, val errors: List<Item>?, val order: Body?) : RuntimeException(message) {
    class Item(val title: String)

    class Body(val items: List<Item>?)

    enum class Code(val value: Int) { INVALID_DEPARTMENT_DELIVERY(1) }
}
