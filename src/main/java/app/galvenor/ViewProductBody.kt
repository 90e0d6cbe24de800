/*
 * SDK operation body that nests a priced product view under the JSON key viewProduct; its toString
 * prints a fixed label with that field.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.operation.request.OperationBody
import com.google.gson.annotations.SerializedName as JsonKey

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
