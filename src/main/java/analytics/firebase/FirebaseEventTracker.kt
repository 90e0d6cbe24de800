/*
 * Sends shop analytics events to Firebase Analytics. Each cart and purchase report builds a
 * parameter map and passes it to internalSendReport. That method turns the map into a Bundle,
 * nests the custom parameters under "metrika_params", and logs the event under the name from
 * event.getValue(). Source screens are translated through CompositeReporter.screens, and a screen
 * missing from that map is sent as an empty string. Every report sends "RUB" as the currency.
 */
package analytics.firebase

import android.content.Context
import analytics.events.MetricEvent as AnalyticsEvent2
import analytics.events.CompositeReporter
import analytics.events.EventReporter
import analytics.events.MetricProduct
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(context: Context) : EventReporter() {

    /**
     * Obtained once when the tracker is built and shared by every report.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)


    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String,
    ) {
        val cartEvent = AnalyticsEvent2.REMOVE_FROM_CART
        // Of the numeric inputs, only price goes into the map, as "amount", exactly as passed.
        val eventArgs = mutableMapOf(
            "currency" to "RUB",
            "amount" to price,
            "item_id" to id,
            "item_name" to name,
            "source_screen_name" to (CompositeReporter.screens[sourceScreenName] ?: ""),
        )
        internalSendReport(cartEvent, eventArgs)
    }

    override fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String,
    ) {
        val cartEvent = AnalyticsEvent2.ADD_TO_CART
        val eventArgs = mutableMapOf(
            "item_id" to id,
            "item_name" to name,
            "currency" to "RUB",
            "amount" to price,
            "source_screen_name" to (CompositeReporter.screens[sourceScreenName] ?: ""),
        )
        internalSendReport(cartEvent, eventArgs)
    }

    override fun reportPurchase(
        orderNumber: String, price: Int, items: List<MetricProduct>, pushIsOn: Boolean,
        isHistoryAddress: Boolean?, isPaidBonuses: Boolean
    ) {
        val cartEvent = AnalyticsEvent2.PURCHASE
        // The explicit String-to-Any type lets the optional Boolean below be added after
        // construction.
        val args = mutableMapOf<String, Any>(
            "id" to orderNumber,
            "currency" to "RUB",
            "amount" to price,
            "notifications_enabled" to pushIsOn,
            "paid_by_bonuses" to isPaidBonuses
        )
        // A null isHistoryAddress leaves the key out instead of sending a null value.
        if (isHistoryAddress != null) {
            args["is_history_address"] = isHistoryAddress
        }
        internalSendReport(cartEvent, args)
    }

    override fun reportAddRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String,
    ) {
        val cartEvent = AnalyticsEvent2.ADD_RECOMMENDED_CART_PRODUCT
        val args = mutableMapOf(
            "item_id" to id,
            "item_name" to name,
            "currency" to "RUB",
            "amount" to price,
            "source_screen_name" to (CompositeReporter.screens[sourceScreenName] ?: ""),
        )
        internalSendReport(cartEvent, args)
    }

    override fun internalSendReport(
        event: AnalyticsEvent2,
        args: MutableMap<String, out Any?>,
        customArgs: MutableMap<String, String>,
    ) {
        val value = event.getValue()
        // Each entry becomes a key-value pair spread into bundleOf, which picks the Bundle put
        // method by the value's runtime type and throws for types a Bundle cannot hold.
        val bundle = bundleOf(*args.map { it.key to it.value }.toTypedArray())
        // The nested bundle is added even when customArgs is empty, so "metrika_params" is always
        // present.
        bundle.putBundle(
            "metrika_params",
            bundleOf(*customArgs.map { it.key to it.value }.toTypedArray())
        )
        firebaseAnalytics.logEvent(value, bundle)
    }
}
