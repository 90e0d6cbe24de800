/*
 * Declares order history and tracking. It offers a live Observable of order lists, history paged
 * by count and offset, and single orders by Int id, or by String id for getCurrentOrder. It also
 * covers rating, a delivery check by coordinates, the courier route and the tips receipt.
 */
package app.repository2

import entity.CourierRoute
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import models.TipsReceipt
import model.Order
import model.OrderHistory
import model.ScoreItem
import model.ScoreOrderInfo

interface OrderRepository {
    fun observeOrders(): Observable<List<Order>>

    fun getOrderHistory(count: Int, offset: Int): Single<OrderHistory>
    fun getCurrentOrder(onlineId: String): Single<Order>

    fun getOrderDetails(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<Order>
    fun getScoreOrderInfo(): Single<ScoreOrderInfo>
    fun rateOrder(id: Int, map: List<ScoreItem>, score: Order.Score?): Single<Order>
    fun checkDeliveryAvailable(lat: Double, lng: Double): Single<Boolean>
    /** The courier's way of the order being delivered after [cursor]. */
    fun getCourierRoute(cursor: Long): Single<CourierRoute>
    /** The receipt of the tips paid for the order. */
    fun getTipsReceipt(id: Int): Single<TipsReceipt>
    /**
     * cancelConfirm is a nullable Boolean, so it can be true, false or null, while the outcome is
     * only a Boolean.
     */
    fun cancelOrderWithReason(id: Int, reason: String, cancelConfirm: Boolean?): Single<Boolean>
}
