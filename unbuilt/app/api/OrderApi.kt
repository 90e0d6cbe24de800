package app.api

import request.InsertOrderBody
import orders.Order
import orders.OrderList
import orders.OrderOperative
import io.reactivex.rxjava3.core.Single

interface OrderApi {

	fun checkDelivery(lat: Double, lng: Double): Single<Boolean>

	fun cancelOrder(id: Int, reason: String?, cancelConfirm: Boolean?): Single<Boolean>

	fun getOrderByOnlineId(onlineId: String): Single<Order>

	fun createOrder(body: InsertOrderBody): Single<Order>

	fun getActiveOrder(): Single<OrderOperative>

	fun getOrder(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<Order>

	fun getOrders(count: Int, offset: Int): Single<OrderList>
}
