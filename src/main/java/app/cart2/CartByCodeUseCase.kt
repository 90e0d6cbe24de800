/*
 * Applies a code string to the cart through the repository's promo-code call and returns the
 * updated cart. The string is passed on unchanged, with no check for blank input.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class CartByCodeUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, String>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: String): Single<Cart> {
        return repository.applyPromoCode(params)
    }
}
