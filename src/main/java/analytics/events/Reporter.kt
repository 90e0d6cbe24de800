/*
 * Defines the analytics events the app can report, with one method per event. CompositeReporter
 * forwards each call to several reporters, and EventReporter turns each one into a MetricEvent
 * with named arguments. In EventReporter, parameters named sourceScreenName or screenName, except
 * the one in reportBrivoNoStoryScreenView, are keys that are looked up in
 * CompositeReporter.screens, not names that are sent as they are.
 */
package analytics.events

import delivery.Delivery

interface Reporter {
    fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    )

    fun reportAddAlreadyOrderedProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    )

    /**
     * The null default lives only here, because overrides cannot restate it. Calls through any
     * implementation may leave the extra parameters out.
     */
    fun reportButtonClick(button: AnalyticsEvent, additionalParam: Map<String, String>? = null)

    /**
     * Leaving out sourceScreenName means no source screen. EventReporter then sends only
     * screen_name.
     */
    fun reportShowScreen(screenName: String?, sourceScreenName: String? = null)

    fun reportLoginSuccess(
        typeAuthorization: AuthorizationType,
        sourceScreenName: String,
        mobilePhone: String
    )

    fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    )

    /**
     * screenTime is sent as it is, with no unit conversion in EventReporter.
     */
    fun reportSourceScreenTime(screenName: String?, screenTime: Long)
    fun reportPurchase(
        orderNumber: String,
        price: Int,
        items: List<MetricProduct>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean
    )

    fun reportShowCartScreen(cartSize: Int, cartPrice: Float)
    fun reportClearCart()
    fun reportAddRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    )

    fun reportBrivoNoStoryScreenView(screenName: String)
    fun reportShowProductCart(
        name: String,
        id: Int,
        price: Double,
        sourceScreenName: String?
    )

    fun reportUsingVpn()
    fun reportSubcategoryClick(categoryId: Int, categoryName: String)
    fun reportChangeDelivery(type: Delivery.DeliveryType)
}
