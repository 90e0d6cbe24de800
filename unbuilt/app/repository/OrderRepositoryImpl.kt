package app.repository

import Pa.D_2
import Pa.u_2
import app.api.OrderApi
import app.data.request.SendRatingBody
import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import mapping.OrderMapper
import model.Order
import model.OrderHistory
import model.OrderItem
import model.ScoreOrderInfo
import socket.SocketManager

class OrderRepositoryImpl(
    private val mapper: OrderMapper,
    private val ordersRemoteDataSource: OrderApi,
    socketManager: SocketManager,
) : OrderRepository {

    private val disposables = X9.a_2()
    private val ordersSubject = wa.a_2.e<List<Order>>(u_2.m())

    /**
     * Subscribes once at construction and keeps the subscription in disposables, so socket orders
     * reach ordersSubject whether or not anyone calls observeOrders.
     */
    init {
        disposables.b(socketManager.observeOrders()
            .subscribe {
                // Each socket emission replaces the whole list seen by observers; lists are not
                // merged.
                ordersSubject.onNext(it)
            })
    }

    override fun checkDeliveryAvailable(lat: Double, lng: Double): Single<Boolean> =
        ordersRemoteDataSource.checkDelivery(lat, lng)

    override fun cancelOrderWithReason(id: Int, reason: String?, cancelConfirm: Boolean?) =
        ordersRemoteDataSource.cancelOrder(id, reason, cancelConfirm)

    override fun updateOrder(id: Int, map: List<OrderItem>, score: Order.OrderScore): Single<Order> {
        val body = SendRatingBody(
            onlineId = id,
            items = map.map { item ->
                SendRatingBody.RatingItem(
                    item.productId(),
                    item.rating(),
                    item.comment(),
                    item.isLiked(),
                    D_2.V0(item.tags()),
                    item.quantity(),
                )
            },
            rating = SendRatingBody.RatingScore(
                score.rating(),
                score.comment(),
                score.details().map {
                    SendRatingBody.RatingScore.ScoreDetails(it.id(), it.value(), it.title(), it.checked())
                },
                score.isAnonymous()
            )
        )
        // The rating body is sent through createOrder, and the server's reply is mapped back into
        // an Order.
        return ordersRemoteDataSource.createOrder(body)
            .map(mapper::mapOrder)
    }

    override fun observeOrders(): Observable<List<Order>> =
        ordersSubject

    override fun getOrderHistory(page: Int, size: Int): Single<OrderHistory> {
        return ordersRemoteDataSource.getOrders(page, size)
            .map {
                // Page and size come from the request arguments, not from the response; only
                // orders and totalCount come from the server.
                OrderHistory(mapper.mapOrders(it.orders()), it.totalCount(), page, size)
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
