/*
 * Forwards the replace flag, order id, owner and stop-list strategy from Params to
 * CartRepository.repeatOrder, and returns its Single<CartResult> unchanged.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CartResult
import model.StopListStrategy
import usecase.BaseUseCase

class ReplaceOrderItems(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<CartResult, ReplaceOrderItems.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<CartResult> {
        return repository.repeatOrder(params.toReplaceItems, params.orderId, params.owner, params.stopListStrategy)
    }

    /**
     * owner defaults to null, so callers that leave it out send null. orderId may also be null and
     * is passed on without any check.
     */
    class Params(
        val toReplaceItems: Boolean,
        val orderId: String?,
        val owner: String? = null,
        val stopListStrategy: StopListStrategy
    )
}
