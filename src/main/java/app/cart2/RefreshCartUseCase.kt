/*
 * Refreshes the cart through the repository's refreshCart, passing the nullable needUpdate flag
 * straight through.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class RefreshCartUseCase(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, RefreshCartUseCase.RefreshCartParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: RefreshCartParams): Single<Cart> =
        repository.refreshCart(params.needUpdate)

    /**
     * needUpdate may be null, which gives the repository a third state besides true and false.
     */
    class RefreshCartParams(val needUpdate: Boolean?)
}
