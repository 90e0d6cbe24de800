/*
 * Builds a cart from a list of CartItemRequest values by passing the list unchanged to
 * CartRepository.addGifts. buildSingle and the public loadCartFromItems return the same
 * Single<Cart>, and an empty list is forwarded as well.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import model.CartItemRequest
import usecase.BaseUseCase

class LoadCartFromItems(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, List<CartItemRequest>>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: List<CartItemRequest>): Single<Cart> {
        return loadCartFromItems(params)
    }

    fun loadCartFromItems(items: List<CartItemRequest>): Single<Cart> {
        return repository.addGifts(items)
    }

}
