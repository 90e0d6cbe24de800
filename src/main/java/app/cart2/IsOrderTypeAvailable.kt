/*
 * Asks the repository whether the CachePaymentType carried in Params is available and returns its
 * Single<Boolean> as is. Params only wraps that one value so it fits the use case's parameter
 * type.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import payment.CachePaymentType
import usecase.BaseUseCase

class IsOrderTypeAvailable(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, IsOrderTypeAvailable.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<Boolean> {
        return repository.isPaymentTypeAvailable(params.type)
    }

    class Params(val type: CachePaymentType)
}
