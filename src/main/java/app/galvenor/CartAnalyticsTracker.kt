/*
 * Turns cart and catalogue analytics callbacks into Galvenor SDK operations. Each reporting
 * override builds a request body holding the product or category id, maps that id through toIds
 * and hands the body to track, which names the operation after the event. Product views use the
 * local ViewProductBody and ViewProductPriceRequest types instead of the SDK's
 * OperationBodyRequest, so the price can be attached.
 */
package app.galvenor

import analytics.events.MetricEvent as AnalyticsEvent
import analytics.events.AuthorizationType
import analytics.events.EventReporter
import android.content.Context
import cloud.galvenor.mobile_sdk.models.operation.Ids
import mindboxsdk.GalvenorSdk
import cloud.galvenor.mobile_sdk.models.operation.request.CartProductRequest
import cloud.galvenor.mobile_sdk.models.operation.request.CategoryClickRequest
import cloud.galvenor.mobile_sdk.models.operation.request.CategoryRequest
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBody
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductRequest

/**
 * Sends cart and catalogue events to Galvenor only; generic reports and login are ignored, and
 * name, price, quantity and screen name are dropped except the price on product views.
 */
class CartAnalyticsTracker(
    val context: Context
) : EventReporter() {

    override fun internalSendReport(
        event: AnalyticsEvent,
        args: MutableMap<String, out Any?>,
        customArgs: MutableMap<String, String>,
    ) {
        // do nothing
    }

    override fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String,
    ) {
        // Only the id reaches Galvenor. Adding product 42 sends ids with website "42" under
        // addProductToCart.
        track(
            event = AnalyticsEvent.ADD_TO_CART,
            body = OperationBodyRequest(
                addProductToCart = CartProductRequest(
                    product = ProductRequest(
                        ids = id.toIds(),
                    ),
                )
            )
        )
    }

    override fun reportClearCart() {
        // The body is empty, so the operation carries only its name.
        track(
            event = AnalyticsEvent.CLEAR_CART,
            body = OperationBodyRequest(),
        )
    }

    override fun reportShowProductCart(
        name: String,
        id: Int,
        price: Double,
        sourceScreenName: String?,
    ) {
        // Unlike the cart events, this body includes the price. For example, price 199.0 with
        // product id 7 sends viewProduct holding price 199.0 and product ids with website "7".
        track(
            event = AnalyticsEvent.SHOW_PRODUCT_CART,
            body = ViewProductBody(
                viewProduct = ViewProductPriceRequest(
                    price = price,
                    product = ProductRequest(
                        ids = id.toIds(),
                    ),
                )
            )
        )
    }

    override fun reportLoginSuccess(
        typeAuthorization: AuthorizationType,
        sourceScreenName: String,
        mobilePhone: String,
    ) {
        // no-op
    }

    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String,
    ) {
        // This mirrors reportAddToCart but fills removeProductFromCart, so both the operation name
        // and the body field tell the two apart.
        track(
            event = AnalyticsEvent.REMOVE_FROM_CART,
            body = OperationBodyRequest(
                removeProductFromCart = CartProductRequest(
                    product = ProductRequest(
                        ids = id.toIds(),
                    ),
                )
            )
        )
    }

    override fun reportSubcategoryClick(categoryId: Int, categoryName: String) {
        // The category id goes into the subcategory field with the same website-keyed ids that
        // products use.
        track(
            event = AnalyticsEvent.SUBCATEGORY_CLICK,
            body = OperationBodyRequest(
                subcategoryClick = CategoryClickRequest(
                    subcategory = CategoryRequest(
                        ids = categoryId.toIds(),
                    )
                ),
            )
        )
    }

    /**
     * Galvenor identifies products and categories by the "website" id key, so the numeric id is
     * sent as its decimal string, e.g. 42 becomes "42".
     */
    fun Int.toIds(): Ids {
        return Ids(
            arrayOf("website" to this.toString()),
        )
    }

    /**
     * Every reporting override routes through here, with the operation name taken from the event's
     * operationName() and the tracker's context passed along.
     */
    fun track(
        event: AnalyticsEvent,
        body: OperationBody
    ) {
        GalvenorSdk.executeAsyncOperation(
            context,
            event.operationName(),
            body,
        )
    }
}
