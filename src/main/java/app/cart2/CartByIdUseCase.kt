/*
 * Selects a cart item by integer id through the repository and returns the cart that call
 * produces. The id is forwarded unchanged, with no range check.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class CartByIdUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<Cart> {
        return repository.selectItem(params)
    }
}
