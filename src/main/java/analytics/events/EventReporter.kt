/*
 * Turns each Reporter call into a MetricEvent plus a map of named arguments, and hands both to the
 * one abstract send method that subclasses implement. Screen keys are resolved through
 * CompositeReporter.screens, so the results depend on what setScreens has loaded. When a key is
 * missing, some events send an empty name, some leave out the field, and some are not sent at all.
 */
package analytics.events

import delivery.Delivery

abstract class EventReporter : Reporter {

    /**
     * This is the single exit point for every event. Each default is a new empty map per call. No
     * method in this class passes customArgs, so from here it is always empty.
     */
    abstract fun internalSendReport(
        event: MetricEvent,
        args: MutableMap<String, out Any?> = mutableMapOf(),
        customArgs: MutableMap<String, String> = mutableMapOf()
    )

    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        // orEmpty turns an unknown key into "". The event is still sent, with source_screen_name
        // set to "".
        val sourceScreen = CompositeReporter.screens[sourceScreenName].orEmpty()
        val args = mutableMapOf<String, Any>(
            "amount" to price,
            "item_id" to id,
            "item_name" to name,
            "source_screen_name" to sourceScreen
        )
        internalSendReport(MetricEvent.REMOVE_FROM_CART, args)
    }

    override fun reportAddAlreadyOrderedProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        val sourceScreen = CompositeReporter.screens[sourceScreenName].orEmpty()
        val args = mutableMapOf<String, Any>(
            "item_id" to id,
            "item_name" to name,
            "amount" to price,
            "source_screen_name" to sourceScreen
        )
        internalSendReport(MetricEvent.ADD_ALREADY_ORDERED_PRODUCT, args)
    }

    override fun reportButtonClick(
        button: AnalyticsEvent,
        additionalParam: Map<String, String>?
    ) {
        // The button's value string is sent as the event's button_name.
        val buttonName = button.value
        val args = mutableMapOf<String, Any>(
            "button_name" to buttonName
        )
        // The extra parameters are merged after button_name, so an extra entry with the key
        // "button_name" replaces the button's own value.
        additionalParam?.let { params ->
            args.putAll(params)
        }
        internalSendReport(MetricEvent.BUTTON_CLICK, args)
    }

    override fun reportShowScreen(screenName: String?, sourceScreenName: String?) {
        // If screenName is null or not in the map, the method returns and no SHOW_SCREEN event is
        // sent.
        val screen = CompositeReporter.screens[screenName] ?: return
        // An unknown or null source leaves source_screen_name out entirely, where the cart events
        // would send "" instead.
        val sourceScreen = sourceScreenName?.let { source -> CompositeReporter.screens[source] }
        val args = mutableMapOf<String, Any>(
            "screen_name" to screen
        )
        sourceScreen?.let { s ->
            args["source_screen_name"] = s
        }
        internalSendReport(MetricEvent.SHOW_SCREEN, args)
    }

    override fun reportLoginSuccess(
        typeAuthorization: AuthorizationType,
        sourceScreenName: String,
        mobilePhone: String
    ) {
        val screenName = CompositeReporter.screens[sourceScreenName].orEmpty()
        // The authorization type is sent as its value string.
        val args = mutableMapOf<String, Any>(
            "authorization_registration" to typeAuthorization.value,
            "source_screen_name" to screenName
        )
        internalSendReport(MetricEvent.LOGIN_SUCCESS, args)
    }

    override fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        val sourceScreen = CompositeReporter.screens[sourceScreenName].orEmpty()
        val args = mutableMapOf<String, Any>(
            "item_id" to id,
            "item_name" to name,
            "amount" to price,
            "source_screen_name" to sourceScreen
        )
        internalSendReport(MetricEvent.ADD_TO_CART, args)
    }

    override fun reportSourceScreenTime(screenName: String?, screenTime: Long) {
        // The resolved screen name becomes the argument key and the time its value. For example,
        // with screens {"cart" to "Cart"}, reportSourceScreenTime("cart", 1500) sends {"Cart" to
        // 1500}. An unknown key sends nothing.
        val screen = CompositeReporter.screens[screenName] ?: return
        val args = mutableMapOf<String, Any>(
            screen to screenTime
        )
        internalSendReport(MetricEvent.SOURCE_SCREEN_TIME, args)
    }

    override fun reportPurchase(
        orderNumber: String,
        price: Int,
        items: List<MetricProduct>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean
    ) {
        // The order number is sent as "id" and the Int price as "amount".
        val args = mutableMapOf<String, Any>(
            "id" to orderNumber,
            "amount" to price,
            "notifications_enabled" to pushIsOn,
            "paid_by_bonuses" to isPaidBonuses
        )
        // is_history_address is added only when the flag is known. A null flag leaves the key out
        // rather than sending false.
        isHistoryAddress?.let { historyAddress ->
            args["is_history_address"] = historyAddress
        }
        internalSendReport(MetricEvent.PURCHASE, args)
    }

    override fun reportShowCartScreen(cartSize: Int, cartPrice: Float) {
        val args = mutableMapOf<String, Any>(
            "cart_size" to cartSize,
            "cart_price" to cartPrice
        )
        internalSendReport(MetricEvent.SHOW_CART_SCREEN, args)
    }

    override fun reportClearCart() {
        // Sent with both default maps, so the event carries no arguments.
        internalSendReport(MetricEvent.CLEAR_CART)
    }

    override fun reportAddRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        val sourceScreen = CompositeReporter.screens[sourceScreenName].orEmpty()
        val args = mutableMapOf<String, Any>(
            "item_id" to id,
            "item_name" to name,
            "amount" to price,
            "source_screen_name" to sourceScreen
        )
        internalSendReport(MetricEvent.ADD_RECOMMENDED_CART_PRODUCT, args)
    }

    /**
     * The screen name is sent as given and is not looked up in the screens map.
     */
    override fun reportBrivoNoStoryScreenView(screenName: String) {
        val args = mutableMapOf<String, Any>(
            "screen_name" to screenName
        )

        internalSendReport(MetricEvent.YEAR_REVIEW_STORY_SCREEN_VIEW, args)
    }

    override fun reportShowProductCart(
        name: String,
        id: Int,
        price: Double,
        sourceScreenName: String?
    ) {
        // This follows the same rule as reportShowScreen: the source field is added only when the
        // key resolves to a name.
        val sourceScreen = sourceScreenName?.let { source -> CompositeReporter.screens[source] }
        val args = mutableMapOf<String, Any>(
            "item_name" to name,
            "item_id" to id,
            "amount" to price
        )
        sourceScreen?.let { s ->
            args["source_screen_name"] = s
        }
        internalSendReport(MetricEvent.SHOW_PRODUCT_CART, args)
    }

    override fun reportUsingVpn() {
        // The flag is always true; the call itself marks that a VPN is in use.
        val args = mutableMapOf<String, Any>(
            "vpn_enabled" to true
        )

        internalSendReport(MetricEvent.USING_VPN, args)
    }

    override fun reportSubcategoryClick(categoryId: Int, categoryName: String) {
        val args = mutableMapOf<String, Any>(
            "category_id" to categoryId,
            "category_title" to categoryName
        )

        internalSendReport(MetricEvent.SUBCATEGORY_CLICK, args)
    }

    override fun reportChangeDelivery(type: Delivery.DeliveryType) {
        // The delivery type is sent as its enum constant name.
        val args = mutableMapOf<String, Any>(
            "order_type" to type.name
        )

        internalSendReport(MetricEvent.CHANGE_DELIVERY, args)
    }


}
