/*
 * Wraps CartRepository.setOrderParams as a use case: buildSingle passes the Address.OrderParams
 * straight through and returns the repository's Single<Cart> unchanged, with both schedulers
 * handed to the base class.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Address
import model.Cart
import usecase.BaseUseCase

class ApplyDeliveryAddress(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Address.OrderParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Address.OrderParams): Single<Cart> {
        return repository.setOrderParams(params)
    }

}
