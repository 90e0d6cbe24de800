/*
 * Serializable view of one promotion: title, codes, flags, status and mapped reward; isExcluded
 * defaults to false.
 */
package app.promo2

import java.io.Serializable
import entity.PromoEvent

data class PromoModel(
    val id: Int,
    val title: String,
    val description: String?,
    val promocode: String?,
    val isStackable: Boolean,
    val isAuto: Boolean,
    val status: PromoEvent.PromoState,
    val reward: PromoReward,
    val isExcluded: Boolean = false,

    ) : Serializable {
}
