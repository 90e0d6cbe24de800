/*
 * Maps cart, promo, item and order DTOs into app models, filling missing values with defaults;
 * also converts stored payment types both ways by kind code.
 */
package mapping

import app.data.request.CartUpdateRequest
import cartmodel.StopListMessage
import delivery.ClosestSelfDelivery
import domain.DeliveryGroup
import domain.DeliverySlot
import entity.PromoCondition
import entity.PromoEvent
import entity.PromoReward
import java.util.Date
import promo.PromoRewardType
import ru.obterel.android.feature.paid_delivery.DeliveryLevel
import delivery.Delivery
import dto.CartDto
import model.Cart
import model.CartItem
import model.Order2
import model.PaymentType
import payment.CachePaymentType
import profile.PayTypeInfo
import response.OrderCreation

/** The cart, its items, the placed order and the stored payment type between the API and the app. */
class CartMapper {

    /**
     * Null items become an empty list while a null stop list stays null; totalAmount fills both
     * totalAmount and totalPrice, missing amounts become 0, isBlocked becomes false, and every
     * slot carries its group's id.
     */
    fun mapCart(cart: CartDto): Cart? = Cart(
        cart.id, cart.cityId, mapItemsList(cart.items).orEmpty(), mapDeliveryType(cart.deliveryType), cart.totalAmount,
        cart.discount, cart.updatedAt, cart.timeZone, mapItemsList(cart.stopList), cart.departmentId,
        promoEvents = cart.promoEvents.orEmpty().map(::mapPromoEvent),
        bonusesAmount = cart.bonusesAmount ?: 0,
        additionalBonusesAmount = cart.additionalBonusesAmount ?: 0f,
        promoEventsAmount = cart.promoEventsAmount ?: 0,
        paidByPromo = cart.paidByPromo ?: 0.0,
        deliveryGroups = cart.deliveryGroups?.map { g ->
            DeliveryGroup(g.id, g.slots.orEmpty().map { DeliverySlot(it.title, it.minTime, it.maxTime, it.price, it.count, g.id, it.id) }, g.name.orEmpty(), g.price, g.limitText.orEmpty())
        },
        minimumSum = cart.minimumSum ?: 0.0,
        totalPrice = cart.totalAmount,
        deliveryLevels = cart.deliveryLevels.orEmpty().map { DeliveryLevel(it.minAmount, it.price) },
        isBlocked = cart.isBlocked ?: false,
        messages = cart.messages?.map { StopListMessage(it.ingredientId, it.text, it.isApproved ?: false) },
        paymentTypes = cart.paymentTypes.orEmpty().map {
            // Payment kinds match on code, with unknown ones becoming UNDEFINED, and a missing
            // isAvailable counts as available.
            PaymentType(it.id, PaymentType.Kind.values().firstOrNull { k -> k.code == it.kind } ?: PaymentType.Kind.UNDEFINED, it.title, it.isAvailable ?: true, it.subtitle, it.description, extra = it.extra)
        },
        closestSelfDeliveries = cart.closestSelfDeliveries.orEmpty().map { ClosestSelfDelivery(it.id, it.departmentId, Date(it.date)) },
        minDelivery = cart.minDelivery?.let(::Date), deliveryTimeInSec = cart.deliveryTimeInSec, transportCost = cart.transportCost,
        date = cart.date?.let(::Date), address = cart.address?.let(AddressMapper()::toAddress), bonusesGained = cart.bonusesGained ?: 0
    )

    /**
     * Status matches by exact name and anything else gives ERROR; missing isStarted and
     * isStackable default to true, and isAuto and isExcluded to false.
     */
    fun mapPromoEvent(e: CartDto.PromoEvent): PromoEvent = PromoEvent(
        e.id, e.name, e.description, e.startDate, e.imageUrl,
        PromoEvent.PromoState.values().firstOrNull { it.name == e.status } ?: PromoEvent.PromoState.ERROR,
        e.reward?.let { r ->
            val products = r.products.orEmpty().map(::mapPromoItem)
            // An unknown reward type gives a null type; the description falls back to the title,
            // then to an empty string.
            PromoReward(PromoRewardType.values().firstOrNull { it.name == r.type }, r.title, products, r.description ?: r.title.orEmpty(), r.maxDiscountAmount)
        },
        e.condition?.let { PromoCondition(it.quantity, it.items.orEmpty().map(::mapPromoItem)) },
        e.isStarted ?: true, e.promocode, e.isStackable ?: true, e.isAuto ?: false, e.isExcluded ?: false
    )

    /**
     * A missing name becomes empty, availability true, maxQuantity the count and giftId the item
     * id.
     */
    private fun mapPromoItem(i: CartDto.PromoItem) = PromoCondition.PromoConditionItem(
        i.id, i.name.orEmpty(), i.price, i.image, i.count, i.isAvailable ?: true, i.maxQuantity ?: i.count, i.giftId ?: i.id
    )

    /**
     * Example: "hall" maps to RESTAURANT; null or any unlisted string gives UNDEFINED.
     */
    fun mapDeliveryType(type: String?): Delivery.DeliveryType = when (type) {
        "delivery" -> Delivery.DeliveryType.DELIVERY
        "self" -> Delivery.DeliveryType.SELF
        "hall" -> Delivery.DeliveryType.RESTAURANT
        "self_car" -> Delivery.DeliveryType.SELF_CAR
        else -> Delivery.DeliveryType.UNDEFINED
    }

    /**
     * A null list gives null rather than an empty list; modifier names default to empty and
     * ingredient ids to an empty list.
     */
    fun mapItemsList(items: List<CartDto.Item>?): List<CartItem>? = items?.map { item ->
        CartItem(
            item.id, item.name, item.price, item.quantity, item.count, item.giftCount, item.maxQuantity,
            item.modifiers.orEmpty().map { CartItem.Modifier(it.id, it.amount, it.groupId, it.name.orEmpty()) },
            item.comments.orEmpty().map { CartItem.Comment(it.id, it.title) },
            ingredientIds = item.ingredientIds.orEmpty()
        )
    }

    /**
     * The modifier name is left out of the request.
     */
    fun mapModifiers(modifiers: List<CartItem.Modifier>): List<CartUpdateRequest.Modifier> =
        modifiers.map { CartUpdateRequest.Modifier(it.id, it.amount, it.groupId) }

    /**
     * A missing order id becomes 0.
     */
    fun mapOrder(order: OrderCreation, forceReplace: Boolean): Order2 =
        Order2(order.id ?: 0, order.onlineId, order.isSuccess, order.payUrl)

    /**
     * Stores the kind as its code, along with the name, card id and default flag.
     */
    fun mapPaymentTypeToEntity(type: CachePaymentType): PayTypeInfo =
        PayTypeInfo(type.kind.code, type.name, type.cardId, type.showDefault)

    /**
     * Reverses mapPaymentTypeToEntity by kind code; an unknown code becomes UNDEFINED.
     */
    fun mapPaymentTypeToDomain(type: PayTypeInfo): CachePaymentType =
        CachePaymentType(PaymentType.Kind.values().firstOrNull { it.code == type.kind } ?: PaymentType.Kind.UNDEFINED, type.name, type.card, type.showDefault)
}
