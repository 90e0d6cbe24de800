/*
 * Builds the catalog header's delivery text and icon from the delivery type and time; every type
 * except DELIVERY takes the pickup string and icon.
 */
package ru.obterel.android.feature.catalog.screens.home

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import delivery.Delivery
import ru.obterel.android.R
import java.util.concurrent.TimeUnit

/** The delivery line of the catalog header: the way of getting the order and its time. */
class DeliveryInfoHelper(
    private val deliveryType: Delivery.DeliveryType,
    private val deliveryTimeInSec: Int?
) {
    fun getText(context: Context): String {
        // Whole minutes, rounded down: 1500 s gives 25, 90 s gives 1, and a null time shows 0.
        val minutes = TimeUnit.SECONDS.toMinutes((deliveryTimeInSec ?: 0).toLong())
        val res = if (deliveryType == Delivery.DeliveryType.DELIVERY) R.string.home_delivery_time else R.string.home_pickup_time
        return context.getString(res, minutes)
    }

    fun getIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(
            context,
            if (deliveryType == Delivery.DeliveryType.DELIVERY) R.drawable.ic_home_delivery else R.drawable.ic_home_pickup
        )
}
