package mapping

import app.data.request.CartUpdateRequest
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

    fun mapCart(cart: CartDto): Cart? = Cart(
        cart.id, cart.cityId, mapItemsList(cart.items).orEmpty(), mapDeliveryType(cart.deliveryType), cart.totalAmount,
        cart.discount, cart.updatedAt, cart.timeZone, mapItemsList(cart.stopList), cart.departmentId
    )

    fun mapDeliveryType(type: String?): Delivery.DeliveryType = when (type) {
        "delivery" -> Delivery.DeliveryType.DELIVERY
        "self" -> Delivery.DeliveryType.SELF
        "hall" -> Delivery.DeliveryType.RESTAURANT
        "self_car" -> Delivery.DeliveryType.SELF_CAR
        else -> Delivery.DeliveryType.UNDEFINED
    }

    fun mapItemsList(items: List<CartDto.Item>?): List<CartItem>? = items?.map { item ->
        CartItem(
            item.id, item.name, item.price, item.quantity, item.count, item.giftCount, item.maxQuantity,
            item.modifiers.orEmpty().map { CartItem.Modifier(it.id, it.amount, it.groupId) },
            item.comments.orEmpty().map { CartItem.Comment(it.id, it.title) }
        )
    }

    fun mapModifiers(modifiers: List<CartItem.Modifier>): List<CartUpdateRequest.Modifier> =
        modifiers.map { CartUpdateRequest.Modifier(it.id, it.amount, it.groupId) }

    fun mapOrder(order: OrderCreation, forceReplace: Boolean): Order2 =
        Order2(order.id ?: 0, order.onlineId, order.isSuccess, order.payUrl)

    fun mapPaymentTypeToEntity(type: CachePaymentType): PayTypeInfo =
        PayTypeInfo(type.kind.code, type.name, type.cardId, type.showDefault)

    fun mapPaymentTypeToDomain(type: PayTypeInfo): CachePaymentType =
        CachePaymentType(PaymentType.Kind.values().firstOrNull { it.code == type.kind } ?: PaymentType.Kind.UNDEFINED, type.name, type.card, type.showDefault)
}
