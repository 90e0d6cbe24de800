/*
 * Sorts a cart's delivery steps, picks the first step the sum has not reached, and words the gap
 * to it.
 */
package ru.obterel.android.feature.paid_delivery

import android.content.Context
import model.Cart
import ru.obterel.android.R
import utils.PriceFormatter

/** Where a cart sum stands on the delivery price scale, and the hint about the next step. */
class PaidDeliveryHelper {

    fun getDeliveryLevels(cart: Cart): List<DeliveryLevel> = DeliveryLevelsSource().getLevels(cart)

    /** The next step the sum has not reached yet, or null when every step is reached. */
    fun findCurrentLevel(levels: List<DeliveryLevel>, sum: Double): DeliveryLevel? = levels.firstOrNull { !it.isApplicable(sum) }

    /** How much is missing to the minimum order (a step without a price) or to the cheaper delivery. */
    fun getMinimumAmountText(context: Context, level: DeliveryLevel?, sum: Double): String {
        // A null level means every step is reached, and no hint is shown.
        level ?: return ""
        // Example: with steps at 500 (no price) and 1500 (price 99), a sum of 420 picks the first
        // step and yields a missing 80 toward the minimum order.
        val missing = PriceFormatter.formatPrice(level.minAmount - sum)
        return if (level.price == null) {
            context.getString(R.string.paid_delivery_to_minimum, missing)
        } else {
            context.getString(R.string.paid_delivery_to_level, missing, PriceFormatter.formatPrice(level.price))
        }
    }
}
