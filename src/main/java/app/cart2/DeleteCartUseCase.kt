/*
 * Resets the order through the repository and returns the resulting cart. Two flags say whether
 * delivery and promo data are kept.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class DeleteCartUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, DeleteCartUseCase.DeleteCartParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: DeleteCartParams): Single<Cart> {
        return repository.resetOrder(params.saveDelivery, params.savePromo)
    }

    /**
     * Both flags are required and have no defaults, so every caller decides them for each reset.
     */
    data class DeleteCartParams(val saveDelivery: Boolean, val savePromo: Boolean)
}
