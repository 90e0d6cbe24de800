package app.galvenor

import requests.OperationBody
import requests.ProductRequest
import serialization.JsonKey

/**
 * Serialised as "price" and "product"; the product may be null, while price is always sent.
 */
data class ViewProductPriceRequest(
    @field:JsonKey("price")
    private val price: Double,

    @field:JsonKey("product")
    private val product: ProductRequest?,
) : OperationBody() {
    override fun toString(): String {
        return "ViewProductWithPriceRequest(" +
                "price=$price, " +
                "product=$product" +
                ")"
    }
}
