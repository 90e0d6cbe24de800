/*
 * Server-side promo event with its state, reward, condition and stacking flags, as read from the
 * cart.
 */
package entity

/** A promo event applied to the cart, as the server sends it. */
data class PromoEvent(
    val id: Int,
    val name: String?,
    val description: String?,
    val startDate: String?,
    val imageUrl: String?,
    val status: PromoState,
    val reward: PromoReward?,
    val condition: PromoCondition?,
    val isStarted: Boolean,
    val promocode: String? = null,
    val isStackable: Boolean = true,
    val isAuto: Boolean = false,
    val isExcluded: Boolean = false
) {
    /**
     * CartMapper turns any status name outside these three into ERROR.
     */
    enum class PromoState { ACTIVE, INACTIVE, ERROR }
}
