/*
 * Serializable data for one product row: display fields, chosen count, and whether the count can
 * rise or fall.
 */
package app.promo2

import java.io.Serializable

data class ProductModel(
    val id: Int,
    val rewardDescription: String,
    val maxQuantity: Int,
    val name: String?,
    val photo: String?,
    val giftId: Int,
    val count: Int,

    val isIncrementEnabled: Boolean,
    val isDecrementEnabled: Boolean,
): Serializable
