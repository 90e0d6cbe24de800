/*
 * Refreshes the order through the repository and returns the cart. The Void? parameter is ignored,
 * so callers can pass null.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class GetCartUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<Cart> {
        return repository.refreshOrder()
    }
}
