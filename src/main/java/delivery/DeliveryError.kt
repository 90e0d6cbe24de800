/*
 * The reason is a plain Int. Reason.code() counts entries from 1, so INVALID_DEPARTMENT_DELIVERY
 * gives 1.
 */
package delivery

/** Delivery refused by the server, with the code of the reason. */
class DeliveryError(message: String?, val reason: Int) : RuntimeException(message) {
    enum class Reason {
        INVALID_DEPARTMENT_DELIVERY;

        fun code() = ordinal + 1
    }
}
