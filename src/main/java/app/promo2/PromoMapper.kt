/*
 * Turns a PromoEvent into a PromoModel, choosing which PromoReward subtype describes its reward.
 * toPromoModel hands the event's reward and condition to toReward, which switches on the reward
 * type: gifts go to toGiftReward, order and catalog discounts are built in place, and each item
 * becomes a ProductModel through toProductModel. A missing reward, a missing gift condition or an
 * unhandled reward type yields PromoReward.Error instead of an exception. The mapper holds no
 * state, so calls can run in any order.
 */
package app.promo2

import entity.PromoCondition
import entity.PromoEvent
import entity.PromoReward as PromoRewardInfo
import promo.PromoRewardType

class PromoMapper {
    fun toPromoModel(promoEvent: PromoEvent): PromoModel {
        return PromoModel(
            id = promoEvent.id,
            title = promoEvent.name ?: "",
            description = promoEvent.description,
            promocode = promoEvent.promocode,
            isStackable = promoEvent.isStackable,
            isAuto = promoEvent.isAuto,
            status = promoEvent.status,
            reward = toReward(promoEvent.reward, promoEvent.condition),
            isExcluded = promoEvent.isExcluded
        )
    }

    fun toGiftReward(
        rewardDescription: String,
        gift: PromoCondition?,
    ): PromoReward {
        // A GIFT reward without a condition still maps to Error.
        if (gift==null) return PromoReward.Error
        return when {
            // One gift from exactly one item gives GiftSimple, with increment always enabled.
            gift.quantity == 1 && gift.items.size == 1 -> {
                PromoReward.GiftSimple(
                    description = rewardDescription,
                    products = gift.items.map { toEnabledProduct(it) }
                )
            }

            // One gift with any other item count, including none, gives GiftSingle.
            gift.quantity == 1 ->{
                PromoReward.GiftSingle(
                    description = rewardDescription,
                    products = gift.items.map { toEnabledProduct(it) }
                )
            }

            else -> {
                val giftQuantity = gift.quantity
                val counts = gift.items.sumOf { it.count }
                // Increment is enabled or disabled for every item together, from the total already
                // picked: quantity 3 with counts 1 and 1 sums to 2, so it is enabled; counts 2 and
                // 1 sum to 3, so every item is disabled.
                val isIncrementEnabled = counts < gift.quantity
                PromoReward.GiftMultiply(
                    description = rewardDescription,
                    products = gift.items.map { toProductModel(it,isIncrementEnabled) },
                    maxQuantity = giftQuantity

                )
            }
        }
    }

    fun toEnabledProduct(product: PromoCondition.PromoConditionItem): ProductModel {
        return toProductModel(product, true)
    }

    /**
     * rewardDescription defaults to empty; only the catalog discount path passes the reward's
     * description.
     */
    fun toProductModel(
        product: PromoCondition.PromoConditionItem,
        isIncrementEnabled: Boolean,
        rewardDescription: String = ""
    ): ProductModel {
        return ProductModel(
            id = product.id,
            maxQuantity = product.maxQuantity,
            name = product.name,
            photo = product.image,
            giftId = product.giftId,
            count = product.count,
            isIncrementEnabled = isIncrementEnabled,
            isDecrementEnabled = product.count > 0,
            rewardDescription = rewardDescription

        )
    }



    fun toReward(rewardInfo: PromoRewardInfo?, gift: PromoCondition?): PromoReward {
        if (rewardInfo==null) return PromoReward.Error
        return when (rewardInfo.type) {
            PromoRewardType.GIFT -> {
                toGiftReward(rewardInfo.description, gift)
            }

            // An order discount carries no products and keeps the default maxQuantity of -1.
            PromoRewardType.ORDER_DISCOUNT -> {
                PromoReward.Discount(rewardInfo.description, rewardInfo.maxDiscountAmount)
            }

            PromoRewardType.CATALOG_DISCOUNT -> {
                // Every catalog product is increment-enabled and carries the reward's description.
                PromoReward.Dish(
                    description = rewardInfo.description,
                    maxDiscountAmount = rewardInfo.maxDiscountAmount,
                    products = rewardInfo.products.map { toProductModel(it, true, rewardInfo.description) }
                )
            }

            else -> PromoReward.Error
        }
    }
}
