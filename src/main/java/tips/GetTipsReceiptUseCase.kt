/*
 * Wraps the order repository's tips receipt call as a BaseUseCase keyed by the order id. The two
 * schedulers go straight to BaseUseCase, and buildSingle passes the id on unchanged.
 */
package tips

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import models.TipsReceipt
import usecase.BaseUseCase

/** The receipt of the tips paid for the order with the given id. */
class GetTipsReceiptUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<TipsReceipt, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<TipsReceipt> = repository.getTipsReceipt(params)
}
