/*
 * Wraps the id in a one-element list for the cart repository's removeItems and returns the Cart it
 * emits.
 */
package promo

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

/** Removes one promo event from the cart by its id. */
class DeletePromoEventsUseCase(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<Cart> = repository.removeItems(listOf(params))
}
