/*
 * An event from the extras list that carries the row's position and its DeliverySlot.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import domain.DeliverySlot

/** A tap on an extra's counter in the list at the given position. */
sealed class CartAdditionalEvent(val position: Int, val item: DeliverySlot) {
    /**
     * An add tap and a remove tap share the same fields and differ only by type.
     */
    class ItemAdded(position: Int, item: DeliverySlot) : CartAdditionalEvent(position, item)
    class ItemRemoved(position: Int, item: DeliverySlot) : CartAdditionalEvent(position, item)
}
