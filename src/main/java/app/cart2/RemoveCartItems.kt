/*
 * Removes cart items by forwarding the item list and the remove-all flag from Params to
 * CartRepository.removeCartItems. It returns that call's Single<Cart> unchanged and does not
 * combine or check the two values itself.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import model.CartItem
import usecase.BaseUseCase

class RemoveCartItems(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, RemoveCartItems.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<Cart> {
        return repository.removeCartItems(params.items, params.isRemoveAllItems)
    }

    class Params(val items: List<CartItem>, val isRemoveAllItems: Boolean)
}
