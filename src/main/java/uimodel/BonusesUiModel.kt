package uimodel

/**
 * The bonuses block of the cart: what the settings allow, the user's balance and the cart's
 * amounts. The presenter patches the three vars on later carts.
 */
data class BonusesUiModel(
    val isBonusesAllowed: Boolean,
    val isPromoAllowed: Boolean,
    val maxBonuses: Int,
    val bonusesBalance: Int,
    val cartTotal: Int,
    var promoEventsAmount: Int,
    var paidByPromo: Double
) {
    var bonusesAmount: Int = cartTotal
}
