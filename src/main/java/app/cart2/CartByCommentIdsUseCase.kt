/*
 * Passes a list of integer ids to the repository's applyCompensations call and returns the
 * resulting cart. Unlike its siblings, it takes the repository last and holds it as a var.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class CartByCommentIdsUseCase constructor(
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    private var repository: CartRepository
) : BaseUseCase<Cart, List<Int>>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: List<Int>): Single<Cart> {
        return repository.applyCompensations(params)
    }
}
