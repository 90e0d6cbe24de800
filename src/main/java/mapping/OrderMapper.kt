package mapping

import model.Order
import model.OrderItem
import model.ScoreOrderInfo
import orders.OrderOperative

/** Orders between the API and the app. */
class OrderMapper {

    fun mapOrder(order: orders.Order): Order = Order(
        order.id, order.onlineId, order.number, order.status, order.cityId, order.departmentId,
        CartMapper().mapDeliveryType(order.deliveryType), order.amount, order.discount,
        order.items.orEmpty().map { OrderItem(it.productId, it.name, it.quantity, it.price) }
    )

    fun mapOrders(orders: List<orders.Order>): List<Order> = orders.map(::mapOrder)

    fun mapScoreOrderInfo(operative: OrderOperative): ScoreOrderInfo =
        ScoreOrderInfo(operative.order?.id, operative.order?.onlineId, operative.needScore)
}
