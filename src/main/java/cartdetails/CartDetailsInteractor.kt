/*
 * Thin layer over CartRepository, UserRepository and PlaceScheduledOrder for the checkout screen.
 * Every Single goes through schedule(). observeCart only switches where emissions are delivered,
 * so the repository stream is subscribed on the caller's thread. resetCart clears the cart first,
 * then reloads the user and the cart in parallel through mergeArray. It fails if any of these
 * three steps fails.
 */
package cartdetails

import app.cart2.PlaceScheduledOrder
import app.repository2.CartRepository
import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Address
import model.Cart
import model.Order2
import model.OrderResult
import model.PaymentType
import model.StopListStrategy
import payment.OnlineInfo
import java.util.Date

/**
 * What the checkout screen does with the cart: read it, set the address, time and compensations,
 * and create the order. Work runs on the execution scheduler, results come on the post-execution one.
 */
class CartDetailsInteractor(
    private val repository: CartRepository,
    private val userRepository: UserRepository,
    private val placeScheduledOrder: PlaceScheduledOrder,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {

    fun getCart(): Single<Cart> = repository.refreshOrder().schedule()

    /** Every cart the repository gets from now on, on the post-execution scheduler. */
    fun observeCart(): Observable<Cart> = repository.observeCartStream().observeOn(postExecutionScheduler)

    /**
     * Sends the new order parameters and returns the cart the repository gives back.
     */
    fun updateDeliveryInfo(params: Address.OrderParams): Single<Cart> = repository.setOrderParams(params).schedule()

    /** A null time asks for the nearest one; items out of stock at the new time are removed. */
    fun setDeliveryTime(time: Date?): Single<OrderResult> =
        placeScheduledOrder.buildSingle(PlaceScheduledOrder.Params(time, StopListStrategy.REMOVE)).schedule()

    /**
     * Sends the chosen compensation ids and returns the updated cart.
     */
    fun applyCompensations(ids: List<Int>): Single<Cart> = repository.applyCompensations(ids).schedule()

    /**
     * All arguments are forwarded as they are; onlineInfo and email may be null.
     */
    fun createOrder(comment: String?, type: PaymentType.Kind, change: Int, onlineInfo: OnlineInfo?, email: String?): Single<Order2> =
        repository.payOrder(comment, type, change, onlineInfo, email).schedule()

    /** After an order: its cart is emptied, then the user (the order's bonuses) and the cart are loaded again. */
    fun resetCart(): Completable = repository.clearCart()
        .andThen(Completable.mergeArray(userRepository.loadUser().ignoreElement(), repository.refreshCart(null).ignoreElement()))
        .subscribeOn(executionScheduler).observeOn(postExecutionScheduler)

    /**
     * subscribeOn moves the subscription, and so the repository call, to the execution scheduler.
     * observeOn then delivers success and error on the post-execution scheduler.
     */
    private fun <T : Any> Single<T>.schedule(): Single<T> =
        subscribeOn(executionScheduler).observeOn(postExecutionScheduler)
}
