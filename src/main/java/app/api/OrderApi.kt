/*
 * Declares the Retrofit order endpoints: delivery checks, creating, fetching, listing, cancelling
 * and rating orders, the active order, the courier route and tips receipts. Each call is one
 * request, run when its Single is subscribed.
 */
package app.api

import app.data.request.SendRatingBody
import entity.CourierRoute
import models.TipsReceipt
import request.InsertOrderBody
import orders.Order
import orders.OrderList
import orders.OrderOperative
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

	@GET("orders/check-delivery")
	fun checkDelivery(@Query("lat") lat: Double, @Query("lng") lng: Double): Single<Boolean>

	/**
	 * Sent as a form, with id filling the path. A null reason or cancelConfirm is omitted from the
	 * body.
	 */
	@FormUrlEncoded @POST("orders/{id}/cancel")
	fun cancelOrder(@Path("id") id: Int, @Field("reason") reason: String?, @Field("cancelConfirm") cancelConfirm: Boolean?): Single<Boolean>

	@GET("orders/online/{onlineId}")
	fun getOrderByOnlineId(@Path("onlineId") onlineId: String): Single<Order>

	@POST("orders")
	fun createOrder(@Body body: InsertOrderBody): Single<Order>

	@POST("orders/rating")
	fun rateOrder(@Body body: SendRatingBody): Single<Order>

	@GET("orders/active")
	fun getActiveOrder(): Single<OrderOperative>

	/**
	 * Both Boolean flags are always sent as query values.
	 */
	@GET("orders/{id}")
	fun getOrder(@Path("id") id: Int, @Query("showComponents") showComponents: Boolean, @Query("showAdditionalProducts") showAdditionalProducts: Boolean): Single<Order>

	@GET("orders/courier")
	fun getCourierRoute(@Query("cursor") cursor: Long): Single<CourierRoute>

	@GET("orders/{id}/tips-receipt")
	fun getTipsReceipt(@Path("id") id: Int): Single<TipsReceipt>

	/**
	 * Paged by count and offset. For instance, count 10 with offset 10 requests the second ten
	 * orders.
	 */
	@GET("orders")
	fun getOrders(@Query("count") count: Int, @Query("offset") offset: Int): Single<OrderList>
}
