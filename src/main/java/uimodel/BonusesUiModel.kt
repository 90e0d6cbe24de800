/*
 * Derives the figures of the bonus block from its constructor values. With balance 300, limit 500
 * and cart 1200, maximumBonuses gives 300, missingBonuses gives 200 and partial payment is
 * offered. With balance 800, missingBonuses gives -300. bonusesToApply truncates paidByPromo, so
 * 149.9 gives 149.
 */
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
    /**
     * This property and bonusesGained are declared in the body, so they stay out of equals and
     * hashCode, and copy() resets them to cartTotal and 0.
     */
    var bonusesAmount: Int = cartTotal
    /** The bonuses the order earns, as the last cart gave them. */
    var bonusesGained: Int = 0

    fun isBonusesEnabled() = isBonusesAllowed
    fun bonusesReward() = bonusesGained
    /** The user's balance; with none, the view explains how bonuses are earned. */
    fun fullPaymentsCount() = bonusesBalance
    /** The most to spend, as in PartialPaymentDialog: balance, settings' limit and what the cart takes. */
    fun maximumBonuses() = minOf(bonusesBalance, maxBonuses, cartTotal).coerceAtLeast(0)
    /** The bonuses applied now: the part of the order they pay. */
    fun bonusesToApply() = paidByPromo.toInt()
    /** What the balance lacks to pay as much as the settings and the cart allow. */
    fun missingBonuses() = minOf(maxBonuses, cartTotal) - bonusesBalance
    /** A part can be chosen only when more than one bonus can be spent. */
    fun isPartialPaymentAvailable() = maximumBonuses() > 1
}
