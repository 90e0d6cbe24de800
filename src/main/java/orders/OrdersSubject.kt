/*
 * Hands the repository's order stream, moved to the main thread, to the given observer. Each call
 * to subscribe adds a subscription of its own.
 */
package orders

import app.repository2.OrderRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import model.Order

/**
 * The user's current orders as the repository emits them, on the main thread: the observers show
 * them, and one that throws off it would end the repository's own subscription to the socket.
 */
class OrdersSubject(private val orderRepository: OrderRepository) {
    /**
     * observeOn moves only the delivery; work upstream stays on whatever thread the repository
     * uses.
     */
    fun subscribe(observer: Observer<List<Order>>) = orderRepository.observeOrders().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
}
