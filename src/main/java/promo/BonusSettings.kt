package promo

/** Whether bonuses and promo events may be used in the cart, and the most bonuses to spend. */
data class BonusSettings(
    val isBonusesAllowed: Boolean,
    val isPromoAllowed: Boolean,
    val maxAmount: Int
)
