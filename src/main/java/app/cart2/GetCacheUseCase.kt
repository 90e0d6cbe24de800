/*
 * Returns the repository's order status as a cached payment type; the Unit parameter carries
 * nothing. GetCacheAndCartUseCase makes the same call alongside a cart refresh.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import payment.CachePaymentType
import usecase.BaseUseCase

class GetCacheUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<CachePaymentType, Unit>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Unit): Single<CachePaymentType> {
        return repository.getOrderStatus()
    }
}
