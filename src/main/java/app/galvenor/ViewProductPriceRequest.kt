/*
 * Payload of the viewProduct operation that pairs a product reference with its price. Gson writes
 * both private fields under the keys price and product through their field annotations.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.operation.request.OperationBody
import cloud.galvenor.mobile_sdk.models.operation.request.ProductRequest
import com.google.gson.annotations.SerializedName as JsonKey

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
