/*
 * A Retrofit interface for the server cart: most calls send one change and get the whole cart
 * back. Delivery, time and repeat calls return wrapper types, and placing an order returns
 * OrderCreation. A null cart token drops the Cart-Token header. Calls by order id and the delivery
 * info update send no token at all.
 */
package remote

import app.data.request.CartUpdateRequest
import app.data.request.DeliveryInfoRequest
import app.data.request.DeliveryRequest
import app.data.request.ItemRequest
import app.data.request.OrderRequest
import dto.CartDto
import io.reactivex.rxjava3.core.Single
import response.CartWithDelivery
import response.OrderCreation
import response.OrderResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The cart on the server, over the same HTTP API; the cart token goes in a header. */
interface CartRemoteDataSource {

    /**
     * A null reload leaves the query parameter out of the request.
     */
    @GET("cart")
    fun refreshCart(@Query("reload") reloadCartForce: Boolean?, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/items")
    fun addItem(@Header("Cart-Token") cartToken: String?, @Body item: CartUpdateRequest): Single<CartDto>

    /**
     * The entries go in the body, and the async flag is always sent as a query.
     */
    @POST("cart/items/remove")
    fun removeItems(@Body cartUpdateRequestDtoList: List<ItemRequest.Entry>, @Query("async") isAysnc: Boolean, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    /**
     * Removes lines by cart item id, where removeItems sends item entries instead.
     */
    @POST("cart/items/remove-ids")
    fun removeItemsByIds(@Body itemIds: List<Int>, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/items/{id}/select")
    fun selectItem(@Path("id") cartItemId: Int, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/gifts")
    fun addGifts(@Body giftsRequest: List<ItemRequest.Entry>, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/additional")
    fun addAdditionalProducts(@Body additionalProductMap: Map<Int, Int>, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/compensations")
    fun applyCompensations(@Body compensations: List<Int>, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    /**
     * A null bonus or a null payFull is left out of the query, so either one can be sent alone.
     */
    @POST("cart/bonuses")
    fun applyBonuses(@Query("bonus") bonus: Int?, @Query("payFull") payFullBonus: Boolean?, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/promo")
    fun applyPromoCode(@Query("code") promoCode: String, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    @POST("cart/city")
    fun selectCity(@Query("cityId") cityId: Int, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    /**
     * Both flags are required and are always sent, even when false.
     */
    @POST("cart/reset")
    fun resetOrder(@Query("saveDelivery") saveDelivery: Boolean, @Query("savePromo") savePromo: Boolean, @Header("Cart-Token") cartToken: String?): Single<CartDto>

    /**
     * No Cart-Token header is sent: the id in the path is the only key.
     */
    @POST("cart/load/{id}")
    fun loadOrder(@Path("id") id: Int): Single<CartDto>

    @POST("cart/cancel/{id}")
    fun cancelOrder(@Path("id") id: Int): Single<CartDto>

    /**
     * Sends neither token nor query, so everything travels in the request body.
     */
    @POST("cart/delivery-info")
    fun updateDeliveryInfo(@Body orderParams: DeliveryInfoRequest): Single<CartDto>

    /**
     * mapWidth is required, and the reply is an OrderResult rather than a bare cart.
     */
    @POST("cart/delivery")
    fun setDeliveryMethod(@Body deliveryRequest: DeliveryRequest, @Header("Cart-Token") cartToken: String?, @Query("mapWidth") mapWidth: Int): Single<OrderResult>

    /**
     * A null time drops that query, while the stop list strategy is always sent as a plain string.
     */
    @POST("cart/time")
    fun checkoutByTime(@Query("time") time: String?, @Query("stopList") stopListStrategy: String, @Header("Cart-Token") cartToken: String?): Single<OrderResult>

    /**
     * A null orderId or owner is left out of the query. replace and the stop list strategy are
     * always sent.
     */
    @POST("cart/repeat")
    fun checkout(@Query("replace") toReplace: Boolean, @Query("orderId") orderId: String?, @Query("owner") owner: String?, @Query("stopList") stopListStrategy: String, @Header("Cart-Token") cartToken: String?): Single<CartWithDelivery>

    /**
     * The order goes as the JSON body, next to the optional token header.
     */
    @POST("cart/order")
    fun createOrder(@Header("Cart-Token") cartToken: String?, @Body order: OrderRequest): Single<OrderCreation>
}
