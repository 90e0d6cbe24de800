/*
 * Converts promo events into promo models. toPromoEvent sets its own fixed flags, maps the state
 * to a domain status, and builds the reward and the gift condition. The product lists of both go
 * through the same toProduct converter. A missing name or description becomes an empty string.
 */
package app.mapper

import domain.PromoEventStatus
import entity.PromoCondition
import entity.PromoEvent
import entity.PromoReward
import ru.obterel.android.model.PromoEventModel

class PromoEventMapper {
    fun toPromoEvents(promoEvents: List<PromoEvent>): List<PromoEventModel> = promoEvents.map { toPromoEvent(it) }

    fun toPromoEvent(event: PromoEvent) =
        PromoEventModel(
            id = event.id,
            title = event.name ?: "",
            description = event.description ?: "",
            dateStart = event.startDate,
            isStartAfterPay = true,
            isRequiredPromoCode = true,
            rules = event.imageUrl ?: "",
            promoCode = true,
            status = toStatus(event.status),
            reward = toReward(event.reward),
            gift = toGift(event.condition),
            isStarted = event.isStarted,
        )

    /**
     * Any state other than ACTIVE and INACTIVE maps to Error.
     */
    fun toStatus(status: PromoEvent.PromoState) =
        when (status) {
            PromoEvent.PromoState.ACTIVE -> PromoEventStatus.Active
            PromoEvent.PromoState.INACTIVE -> PromoEventStatus.Inactive
            else -> PromoEventStatus.Error
        }

    /**
     * No reward gives null, so the promo model then has no reward.
     */
    fun toReward(reward: PromoReward?): PromoEventModel.Reward? =
        reward?.let {
            PromoEventModel.Reward(
                type = it.type,
                title = it.title,
                products = it.products.map { p -> toProduct(p) },
            )
        }

    /**
     * The event's condition becomes the gift, carrying its required quantity and items.
     */
    fun toGift(gift: PromoCondition?): PromoEventModel.Gift? =
        gift?.let {
            PromoEventModel.Gift(
                quantity = it.quantity,
                products = it.items.map { p -> toProduct(p) },
            )
        }

    /**
     * The product's availability is carried as its status.
     */
    fun toProduct(product: PromoCondition.PromoConditionItem) =
        PromoEventModel.Product(
            id = product.id,
            name = product.name,
            price = product.price,
            imageUrl = product.image,
            count = product.count,
            status = product.isAvailable,
        )
}
