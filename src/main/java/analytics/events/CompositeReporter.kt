/*
 * Forwards every Reporter call, with arguments unchanged, to each reporter in the list, so one
 * call can reach several analytics backends. It also owns the screen map that EventReporter
 * subclasses read to turn screen keys into the names they send. setScreens should run before
 * events are reported. Until a key is in the map, reportShowScreen and reportSourceScreenTime drop
 * their events, and several cart and login events send an empty source screen name.
 */
package analytics.events

import delivery.Delivery

/**
 * Reporters are called in list order, and an empty list makes every call a no-op. Because forEach
 * does not catch exceptions, a reporter that throws stops the reporters after it from getting that
 * event.
 */
class CompositeReporter(private val reporters: List<Reporter>) : ConfigurableReporter {
    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        // Each reporter gets the same screen key, not a resolved name, and does its own lookup.
        reporters.forEach { reporter ->
            reporter.reportRemoveFromCart(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportAddAlreadyOrderedProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        reporters.forEach { reporter ->
            reporter.reportAddAlreadyOrderedProduct(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportButtonClick(
        button: AnalyticsEvent,
        additionalParam: Map<String, String>?
    ) {
        // A null additionalParam is passed on as null, so each reporter decides how to handle the
        // missing extras.
        reporters.forEach { reporter ->
            reporter.reportButtonClick(button, additionalParam)
        }
    }

    override fun reportShowScreen(screenName: String?, sourceScreenName: String?) {
        // A null screenName or sourceScreenName is passed through unchanged.
        reporters.forEach { reporter ->
            reporter.reportShowScreen(screenName, sourceScreenName)
        }
    }

    override fun reportLoginSuccess(
        typeAuthorization: AuthorizationType,
        sourceScreenName: String,
        mobilePhone: String
    ) {
        reporters.forEach { reporter ->
            reporter.reportLoginSuccess(typeAuthorization, sourceScreenName, mobilePhone)
        }
    }

    override fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        reporters.forEach { reporter ->
            reporter.reportAddToCart(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportSourceScreenTime(screenName: String?, screenTime: Long) {
        reporters.forEach { reporter ->
            reporter.reportSourceScreenTime(screenName, screenTime)
        }
    }

    override fun reportPurchase(
        orderNumber: String,
        price: Int,
        items: List<MetricProduct>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean
    ) {
        // The items list is the same list for every reporter, so a reporter that changes it would
        // affect the ones after it.
        reporters.forEach { reporter ->
            reporter.reportPurchase(orderNumber, price, items, pushIsOn, isHistoryAddress, isPaidBonuses)
        }
    }

    override fun reportShowCartScreen(cartSize: Int, cartPrice: Float) {
        reporters.forEach { reporter ->
            reporter.reportShowCartScreen(cartSize, cartPrice)
        }
    }

    override fun reportClearCart() {
        reporters.forEach { reporter ->
            reporter.reportClearCart()
        }
    }

    override fun reportAddRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        reporters.forEach { reporter ->
            reporter.reportAddRecommendedCartProduct(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportBrivoNoStoryScreenView(screenName: String) {
        reporters.forEach { reporter ->
            reporter.reportBrivoNoStoryScreenView(screenName)
        }
    }

    override fun reportShowProductCart(
        name: String,
        id: Int,
        price: Double,
        sourceScreenName: String?
    ) {
        reporters.forEach { reporter ->
            reporter.reportShowProductCart(name, id, price, sourceScreenName)
        }
    }

    override fun reportUsingVpn() {
        reporters.forEach { reporter ->
            reporter.reportUsingVpn()
        }
    }

    override fun reportSubcategoryClick(categoryId: Int, categoryName: String) {
        reporters.forEach { reporter ->
            reporter.reportSubcategoryClick(categoryId, categoryName)
        }
    }

    override fun reportChangeDelivery(type: Delivery.DeliveryType) {
        reporters.forEach { reporter ->
            reporter.reportChangeDelivery(type)
        }
    }

    /**
     * There is one map per process, held in the companion. Every CompositeReporter and every
     * EventReporter share it, whichever instance filled it.
     */
    companion object {
        // Shared lookup from screen keys to the screen names sent with events
        val screens: MutableMap<String, String> = HashMap()
    }
    /**
     * putAll merges into the existing map and never clears it. For example, {"cart" to "Cart"}
     * followed by {"cart" to "Basket"} leaves "Basket", and keys from the earlier call that are
     * not repeated stay.
     */
    override fun setScreens(screens: Map<String, String>) {
        // The class-qualified name is needed because the parameter of the same name would
        // otherwise shadow the companion map.
        CompositeReporter.screens.putAll(screens)
    }
}
