/*
 * Submits payment details for the order and returns the resulting Order2 rather than a cart. The
 * five params fields map one to one, in the same order, onto repository.payOrder.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Order2
import model.PaymentType
import payment.OnlineInfo
import usecase.BaseUseCase

class UpdateCartDetailsUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Order2, UpdateCartDetailsUseCase.UpdateCartDetailsParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: UpdateCartDetailsParams): Single<Order2> {
        return repository.payOrder(params.comment, params.type, params.change, params.onlineInfo, params.email)
    }


    /**
     * comment, onlineInfo and email may be null, while type and change are always given. change is
     * a plain Int with no check here on its sign.
     */
    class UpdateCartDetailsParams(
            val comment: String?,
            val type: PaymentType.Kind,
            val change: Int,
            val onlineInfo: OnlineInfo?,
            val email: String?
    )
}
