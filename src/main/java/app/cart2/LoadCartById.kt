/*
 * Gets a cart for an Int id by passing that id to CartRepository.selectCity. buildSingle delegates
 * to the public loadCart, so both paths yield the same Single<Cart>.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class LoadCartById(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<Cart> {
        return loadCart(params)
    }

    fun loadCart(cartId: Int): Single<Cart> {
        return repository.selectCity(cartId)
    }
}
