package orders

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Observer
import model.Order

/** The user's current orders as the repository emits them. */
class OrdersSubject(private val orderRepository: OrderRepository) {
    fun subscribe(observer: Observer<List<Order>>) = orderRepository.observeOrders().subscribe(observer)
}
