/*
 * Builds GiftItem rows from promo condition items, either with states passed in or with states
 * derived from a shared limit.
 */
package gift

import entity.PromoCondition

/**
 * Example for shared: limit 3, total 2, count 1 and max 2 give locked true and increased true.
 */
object GiftItemFactory {

    /** A gift offered alone. */
    fun single(option: PromoCondition.PromoConditionItem, locked: Boolean, increased: Boolean) =
        GiftItem(option.id, option.name, option.image, option.count, option.maxQuantity, locked, increased)

    /**
     * A gift that shares the promo's limit with the others: it is locked while the chosen total
     * is below the limit and the gift is below its own maximum.
     */
    fun shared(option: PromoCondition.PromoConditionItem, total: Int, limit: Int) =
        GiftItem(
            option.id,
            option.name,
            option.image,
            option.count,
            option.maxQuantity,
            locked = total < limit && option.count != option.maxQuantity,
            increased = option.count > 0
        )
}
