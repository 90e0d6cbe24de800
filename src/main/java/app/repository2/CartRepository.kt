/*
 * Declares the cart and checkout contract. Reads come in two forms: long-lived holders, which are
 * ValueStreams of Cart and CartState plus Observables of errors and bare update signals, and
 * one-shot Rx calls. Most edits answer with a Single<Cart>. The exceptions are the order-placing
 * calls, which yield OrderResult or CartResult, payOrder, which yields Order2, getOrderStatus and
 * isPaymentTypeAvailable, and clearCart, which only completes.
 */
package app.repository2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Unit
import model.Address
import model.Cart
import model.CartItem
import model.CartItemRequest
import model.CartState
import delivery.Delivery
import model.OrderResult
import model.Order2
import model.PaymentType
import model.CartResult
import model.StopListStrategy
import payment.CachePaymentType
import payment.OnlineInfo
import stream.ValueStream

interface CartRepository {
    fun observeCartStream(): ValueStream<Cart>
    fun observeOrderStream(): ValueStream<CartState>
    fun observeErrors(): Observable<Throwable>
    /**
     * Each emission is Unit and carries no data, so a subscriber learns only that an update
     * happened and has to read any details through another call.
     */
    fun observeOrderUpdates(): Observable<Unit>

    fun getOrderStatus(): Single<CachePaymentType>

    /**
     * placeScheduledOrder, checkout and repeatOrder all require a StopListStrategy, so every
     * order-placing path makes the caller pick one.
     */
    fun placeScheduledOrder(time: String?, stopListStrategy: StopListStrategy): Single<OrderResult>
    fun setOrderParams(info: Address.OrderParams): Single<Cart>
    /**
     * Only cityId, address and departmentId may be null; deliveryType, isClosestSelf and
     * stopListStrategy are always required.
     */
    fun checkout(cityId: Int?, deliveryType: Delivery.DeliveryType, address: Address?, departmentId: Int?, isClosestSelf: Boolean, stopListStrategy: StopListStrategy): Single<OrderResult>
    fun repeatOrder(toReplace: Boolean, orderId: String?, owner: String?, stopListStrategy: StopListStrategy): Single<CartResult>

    fun loadOrder(id: Int): Single<Cart>
    fun refreshCart(needUpdate: Boolean?): Single<Cart>
    fun refreshOrder(): Single<Cart>
    fun cancelOrder(id: Int): Single<Cart>
    fun selectItem(id: Int): Single<Cart>
    fun removeItems(ids: List<Int>): Single<Cart>
    fun applyCompensations(compensations: List<Int>): Single<Cart>
    fun removeCartItems(cartItems: List<CartItem>, isRemoveAllItems: Boolean): Single<Cart>
    fun addCartItem(newCartItem: CartItem, comments: List<Int>): Single<Cart>
    /**
     * change is a plain Int with no null option, while onlinePaymentInfo and email may be null.
     */
    fun payOrder(comment: String?, type: PaymentType.Kind, change: Int, onlinePaymentInfo: OnlineInfo?, email: String?): Single<Order2>
    fun resetOrder(saveDelivery: Boolean, savePromo: Boolean): Single<Cart>
    fun clearCart(): Completable
    fun isPaymentTypeAvailable(type: CachePaymentType): Single<Boolean>
    fun applyBonuses(bonuses: Int?, paidAllBonus: Boolean?): Single<Cart>
    fun applyPromoCode(code: String): Single<Cart>

    fun addGifts(gifts: List<CartItemRequest>): Single<Cart>
    fun selectCity(cityId: Int): Single<Cart>
    fun addAdditionalProducts(additional: Map<Int, Int>): Single<Cart>
}
