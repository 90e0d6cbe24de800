/*
 * Holds the cart as the server computes it, plus derived totals for the UI. The derived values
 * read only stored fields, so they change only when a new Cart arrives. Example for totalCount: it
 * adds the Double counts and truncates, so 1.5 kg plus 2 pieces gives 3.
 */
package model

import cartmodel.StopListMessage
import delivery.ClosestSelfDelivery
import delivery.Delivery
import java.util.Date
import domain.DeliveryGroup
import entity.PromoEvent
import ru.obterel.android.feature.paid_delivery.DeliveryLevel

/** The user's cart as the server computes it. */
data class Cart(
    val id: Int?,
    val cityId: Int?,
    val items: List<CartItem>,
    val deliveryType: Delivery.DeliveryType,
    val totalAmount: Double,
    val discount: Double,
    val updatedAt: String?,
    val timeZone: String?,
    val stopList: List<CartItem>?,
    val departmentId: Int? = null,
    val promoEvents: List<PromoEvent> = emptyList(),
    val bonusesAmount: Int = 0,
    val additionalBonusesAmount: Float = 0f,
    val promoEventsAmount: Int = 0,
    val paidByPromo: Double = 0.0,
    val deliveryGroups: List<DeliveryGroup>? = null,
    val minimumSum: Double = 0.0,
    val totalPrice: Double = 0.0,
    val isAdultConfirmed: Boolean = false,
    val deliveryLevels: List<DeliveryLevel> = emptyList(),
    val minDelivery: java.util.Date? = null,
    val deliveryTimeInSec: Int? = null,
    val transportCost: Double? = null,
    /** While an order of this cart is being placed or paid, the cart can't be changed. */
    val isBlocked: Boolean = false,
    /** Ingredient changes in the cart's items that the user is asked to approve. */
    val messages: List<StopListMessage>? = null,
    val paymentTypes: List<PaymentType> = emptyList(),
    val closestSelfDeliveries: List<ClosestSelfDelivery> = emptyList(),
    val date: Date? = null,
    val address: Address? = null,
    /** The bonuses the order of this cart earns. */
    val bonusesGained: Int = 0
) {
    val deliveryAddress: Address? get() = address
    /** A cart that can't be changed (its order is being placed) shows the spinner. */
    val isLoading: Boolean get() = isBlocked
    /** What the user pays for the cart. */
    val sum: Double get() = totalAmount
    /**
     * sum and amount return the same value, totalAmount.
     */
    val amount: Double get() = totalAmount
    /** How many pieces the cart holds. */
    val totalCount: Int get() = items.sumOf { it.count }.toInt()
    /** What the order charges: the goods after the discount, and the delivery. */
    val amountClean: Float get() = (totalAmount + (transportCost ?: 0.0)).toFloat()
    /**
     * Same as amountClean. Example: totalAmount 900.0 and transportCost 150.0 give 1050f, and a
     * null transportCost counts as 0.
     */
    val totalAmountClean: Float get() = amountClean

    /**
     * reset passes only the required arguments, so every other field falls back to its default,
     * including departmentId, address, paymentTypes and isBlocked. A null cart gives UNDEFINED
     * delivery and a null city and time zone.
     */
    companion object {
        /** An empty cart that keeps the city and delivery type of the given one. */
        fun reset(cart: Cart?): Cart = Cart(null, cart?.cityId, emptyList(), cart?.deliveryType ?: Delivery.DeliveryType.UNDEFINED, 0.0, 0.0, null, cart?.timeZone, null)
    }
}
