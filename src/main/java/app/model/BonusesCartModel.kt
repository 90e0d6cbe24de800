/*
 * Immutable holder of bonus flags, limits and amounts next to the cart products' price, with no
 * logic.
 */
package app.model

data class BonusesCartModel(
    val isEnableBonusSystem: Boolean,
    val canBonusesPieced: Boolean,
    val maxPercentPaying: Int,
    val userBonuses: Int,
    val chosenBonuses: Int,
    val gainedBonuses: Int,
    val maxBonusesPaying: Int,
    val cartProductsPrice: Float
)
