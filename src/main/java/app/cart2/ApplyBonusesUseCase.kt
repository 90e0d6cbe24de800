/*
 * Sends a bonus amount to the cart repository and returns the updated cart as a Single.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class ApplyBonusesUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, ApplyBonusesUseCase.ApplyBonusesParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: ApplyBonusesParams): Single<Cart> {
        // The false second argument sets this call apart from ApplyPaymentUseCase, which passes
        // true or null there.
        return repository.applyBonuses(params.bonuses, false)
    }

    class ApplyBonusesParams(val bonuses: Int)
}
