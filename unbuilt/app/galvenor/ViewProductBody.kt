package app.galvenor

import requests.OperationBody
import serialization.JsonKey

/**
 * Wraps the view event under the "viewProduct" JSON key; null is allowed by default.
 */
data class ViewProductBody(
    @field:JsonKey("viewProduct")
    private val viewProduct: ViewProductPriceRequest? = null
): OperationBody() {
    override fun toString(): String {
        return "ViewProductOperationBodyRequest(" +
                "viewProduct=$viewProduct" +
                ")"
    }
}
