/*
 * Fetches the order status and refreshes the order, then pairs the cached payment type with the
 * cart in one result.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import model.Cart
import payment.CachePaymentType
import usecase.BaseUseCase

class GetCacheAndCartUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<CachePaymentType, Cart>, Unit>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Unit): Single<Pair<CachePaymentType, Cart>> {
        // Single.zip subscribes to both sources and emits only when both succeed; an error from
        // either fails the result. The status is always the first element of the pair and the cart
        // the second.
        return Single.zip(
                repository.getOrderStatus(),
                repository.refreshOrder(),
                CacheCartPairFunction
        )
    }

    /**
     * A stateless object, so one instance serves every call.
     */
    object CacheCartPairFunction : BiFunction<CachePaymentType, Cart, Pair<CachePaymentType, Cart>> {
        override fun apply(cache: CachePaymentType, cart: Cart): Pair<CachePaymentType, Cart> {
            return Pair (cache, cart)
        }
    }
}
