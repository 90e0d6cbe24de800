package entity

/** What a promo event gives. */
data class PromoReward(val type: String?, val title: String?, val products: List<PromoCondition.PromoConditionItem>)
