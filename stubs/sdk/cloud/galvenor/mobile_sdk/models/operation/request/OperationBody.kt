// Stand-in for the Galvenor push/analytics SDK (not served by any registry): the bodies of the operations it sends.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids
import com.google.gson.annotations.SerializedName

/** The body of an operation, serialised to JSON by its fields' names. */
abstract class OperationBody

data class OperationBodyRequest(
    @SerializedName("addProductToCart") val addProductToCart: CartProductRequest? = null,
    @SerializedName("removeProductFromCart") val removeProductFromCart: CartProductRequest? = null,
    @SerializedName("subcategoryClick") val subcategoryClick: CategoryClickRequest? = null,
) : OperationBody()

data class ProductRequest(@SerializedName("ids") val ids: Ids)

data class CartProductRequest(@SerializedName("product") val product: ProductRequest)

data class CategoryRequest(@SerializedName("ids") val ids: Ids)

data class CategoryClickRequest(@SerializedName("subcategory") val subcategory: CategoryRequest)
