/*
 * Turns a paid or unpaid flag into a call to the same repository applyBonuses method used for
 * bonuses, and returns the resulting cart.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import usecase.BaseUseCase

class ApplyPaymentUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, ApplyPaymentUseCase.ApplyPaymentParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: ApplyPaymentParams): Single<Cart> {
        // Paid sends a null amount with true; unpaid sends 0 with a null flag, so each case leaves
        // one argument null.
        return if (params.isPaid) {
            repository.applyBonuses(null, true)
        } else {
            repository.applyBonuses(0, null)
        }
    }

    class ApplyPaymentParams(val isPaid: Boolean)
}
