package entity

import promo.PromoRewardType

/** What a promo event gives. */
data class PromoReward(
    val type: PromoRewardType?,
    val title: String?,
    val products: List<PromoCondition.PromoConditionItem>,
    val description: String = title ?: "",
    val maxDiscountAmount: Float? = null
)
