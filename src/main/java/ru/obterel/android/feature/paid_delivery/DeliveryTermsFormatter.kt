/*
 * Turns an address's delivery info into a sorted price scale and a price label.
 */
package ru.obterel.android.feature.paid_delivery

import android.content.Context
import delivery.DeliveryInfo
import ru.obterel.android.R
import utils.PriceFormatter

/** The delivery terms of an address as the map screen shows them. */
class DeliveryTermsFormatter {

    /**
     * A null detailedPrices gives an empty scale; otherwise the levels are sorted by minAmount,
     * lowest first.
     */
    fun getDeliveryLevels(deliveryInfo: DeliveryInfo): List<DeliveryLevel> =
        deliveryInfo.detailedPrices.orEmpty().sortedBy { it.minAmount }

    /** The price of delivery, "free" for zero, empty when the server gave none. */
    fun formatDeliveryPrice(context: Context, deliveryInfo: DeliveryInfo): String {
        val price = deliveryInfo.deliveryPrice ?: return ""
        // Any price that is not above zero, including a negative one, counts as free.
        return if (price > 0) {
            context.getString(R.string.select_address_delivery_price, PriceFormatter.formatPrice(price))
        } else {
            context.getString(R.string.select_address_delivery_free)
        }
    }
}
