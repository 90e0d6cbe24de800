/*
 * Turns a map of Int keys to Int values into a cart by passing it unchanged to
 * CartRepository.addAdditionalProducts. buildSingle and the public loadCartFromQuantities return
 * the same Single, so either entry gives the same result.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class ApplyItemQuantities(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Map<Int, Int>>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Map<Int, Int>): Single<Cart> {
        return loadCartFromQuantities(params)
    }

    fun loadCartFromQuantities(quantities: Map<Int, Int>): Single<Cart> {
        return repository.addAdditionalProducts(quantities)
    }

}
