/*
 * Returns the cart's levels sorted by minAmount, lowest first, which is the order
 * PaidDeliveryHelper's search expects.
 */
package ru.obterel.android.feature.paid_delivery

import model.Cart

/** The delivery price scale of a cart, from the lowest cart sum up. */
class DeliveryLevelsSource {
    fun getLevels(cart: Cart): List<DeliveryLevel> = cart.deliveryLevels.sortedBy { it.minAmount }
}
