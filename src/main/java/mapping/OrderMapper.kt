/*
 * Converts API orders into the app's Order model, and an order operative into a ScoreOrderInfo.
 * Each call builds new objects and keeps no state between calls.
 */
package mapping

import model.Order
import model.OrderItem
import model.PaymentType
import model.ScoreOrderInfo
import orders.OrderOperative
import java.util.Date

/** Orders between the API and the app. */
class OrderMapper {

    /**
     * The arguments are positional, so they must follow Order's constructor order. paymentUrl is
     * always passed as null, and deliveryGroups keeps its empty default. Null items become an
     * empty list. A payment code that matches no Kind gives a null paymentType, not UNDEFINED.
     */
    fun mapOrder(order: orders.Order): Order = Order(
        order.id, order.onlineId, order.number, order.status, order.cityId, order.departmentId,
        CartMapper().mapDeliveryType(order.deliveryType), order.amount, order.discount,
        order.items.orEmpty().map { OrderItem(it.productId, it.name, it.quantity, it.price, isGift = it.giftCount > 0) },
        order.statuses?.map { Order.Status(it.code, it.isCurrent, it.title) }, order.courier?.let { Order.Courier(it.name) },
        PaymentType.Kind.values().firstOrNull { it.code == order.paymentType }, order.paymentDetails?.let { Order.PaymentDetails(it.label) },
        order.bonus, order.orderCode, order.completedAt?.let(::Date), null, order.creationDate?.let(::Date), order.displayTimeZone,
        order.deliveryPrice, order.deliveryAddress, order.addressFlat, order.departmentAddress, order.canScore,
        order.rating?.let { Order.Score(it.rating, it.comment, it.isAnonymous) }, tipsInfo = order.tipsInfo?.let { Order.TipsInfo(it.tipsUrl) }
    )

    fun mapOrders(orders: List<orders.Order>): List<Order> = orders.map(::mapOrder)

    /**
     * When the operative has no order, orderId and onlineId are null, but needScore is still
     * copied.
     */
    fun mapScoreOrderInfo(operative: OrderOperative): ScoreOrderInfo =
        ScoreOrderInfo(operative.order?.id, operative.order?.onlineId, operative.needScore)
}
