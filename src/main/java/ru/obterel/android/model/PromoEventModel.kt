/*
 * Holds a cart promo event with its status and, when present, its reward and gift, each listing
 * products by the nested Product type.
 */
package ru.obterel.android.model

import domain.PromoEventStatus
import promo.PromoRewardType

/** A promo event of the cart as the screens show it; PromoEventMapper builds it. */
data class PromoEventModel(
    val id: Int,
    val title: String,
    val description: String,
    val dateStart: String?,
    val isStartAfterPay: Boolean,
    val isRequiredPromoCode: Boolean,
    val rules: String,
    val promoCode: Boolean,
    val status: PromoEventStatus,
    val reward: Reward?,
    val gift: Gift?,
    val isStarted: Boolean
) {
    /**
     * type and title may be null; products is always present, possibly empty.
     */
    data class Reward(val type: PromoRewardType?, val title: String?, val products: List<Product>)

    /** quantity is how many products the promo asks for in all. */
    data class Gift(val quantity: Int, val products: List<Product>)

    /**
     * status is a Boolean per product, separate from the event's PromoEventStatus.
     */
    data class Product(
        val id: Int,
        val name: String,
        val price: Double,
        val imageUrl: String?,
        val count: Int,
        val status: Boolean
    )
}
