/*
 * Holds the status and the page url as they arrived, both possibly null, behind plain getters.
 */
package models

/** The receipt of the tips paid for an order: "ok" with its page, or "retry" while it is not ready. */
class TipsReceipt(private val status: String?, private val url: String?) {

    fun status(): String? = status

    fun url(): String? = url
}
