/*
 * Gives the app its order operations: most calls pass straight to the remote order API and, where
 * needed, map replies through OrderMapper into domain models. Live order lists come separately
 * from the socket manager. A subscription made at construction pushes each list into a
 * BehaviorSubject, which observeOrders exposes, so a new subscriber gets the latest list at once,
 * or an empty list before the socket has sent anything. That subscription is held in a
 * CompositeDisposable owned by the repository.
 */
package app.repository

import app.api.OrderApi
import app.data.request.SendRatingBody
import app.repository2.OrderRepository
import entity.CourierRoute
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import mapping.OrderMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.Order
import model.OrderHistory
import model.ScoreItem
import model.ScoreOrderInfo
import models.TipsReceipt
import socket.SocketManager
import java.util.concurrent.TimeUnit

class OrderRepositoryImpl(
    private val mapper: OrderMapper,
    private val ordersRemoteDataSource: OrderApi,
    socketManager: SocketManager,
) : OrderRepository {

    private val disposables = CompositeDisposable()
    private val ordersSubject = BehaviorSubject.createDefault<List<Order>>(emptyList())

    init {
        // On any socket error the stream is resubscribed after a 5-second delay, so the list keeps
        // updating after failures and no error reaches ordersSubject.
        disposables.add(socketManager.observeOrders()
            .retryWhen { errors -> errors.delay(5, TimeUnit.SECONDS) }
            .subscribe {
                ordersSubject.onNext(it)
            })
    }

    override fun checkDeliveryAvailable(lat: Double, lng: Double): Single<Boolean> =
        ordersRemoteDataSource.checkDelivery(lat, lng)

    override fun getCourierRoute(cursor: Long): Single<CourierRoute> =
        ordersRemoteDataSource.getCourierRoute(cursor)

    override fun getTipsReceipt(id: Int): Single<TipsReceipt> =
        ordersRemoteDataSource.getTipsReceipt(id)

    override fun cancelOrderWithReason(id: Int, reason: String, cancelConfirm: Boolean?) =
        ordersRemoteDataSource.cancelOrder(id, reason, cancelConfirm)

    override fun rateOrder(id: Int, map: List<ScoreItem>, score: Order.Score?): Single<Order> {
        // Each ScoreItem becomes an Item with its second and third fields left null. With a null
        // score every order-level field is null and details is an empty list rather than null.
        val body = SendRatingBody(
            orderId = id,
            items = map.map { item ->
                SendRatingBody.Item(
                    item.productId,
                    null,
                    null,
                    item.rating,
                    item.tags.toList(),
                    item.comment,
                )
            },
            score = SendRatingBody.ScoreOrder(
                score?.rating,
                score?.comment,
                score?.details.orEmpty().map {
                    SendRatingBody.ScoreOrder.ScoreDetails(it.id, it.title, it.value, it.checked)
                },
                score?.isAnonymous
            )
        )
        // The server's reply is mapped back into an Order.
        return ordersRemoteDataSource.rateOrder(body)
            .map(mapper::mapOrder)
    }

    override fun observeOrders(): Observable<List<Order>> =
        ordersSubject

    override fun getOrderHistory(page: Int, size: Int): Single<OrderHistory> {
        return ordersRemoteDataSource.getOrders(page, size)
            .map {
                // Page and size are copied from the request into the result next to the server's
                // total count, so callers know which page this is.
                OrderHistory(mapper.mapOrders(it.orders), it.totalCount, page, size)
            }
    }

    override fun getOrderDetails(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<Order> {
        return ordersRemoteDataSource.getOrder(id, showComponents, showAdditionalProducts)
            .map(mapper::mapOrder)
    }

    override fun getCurrentOrder(onlineId: String): Single<Order> {
        return ordersRemoteDataSource.getOrderByOnlineId(onlineId)
            .map(mapper::mapOrder)
    }

    override fun getScoreOrderInfo(): Single<ScoreOrderInfo> =
        ordersRemoteDataSource.getActiveOrder()
            .map(mapper::mapScoreOrderInfo)
}
