/*
 * Extends BaseUseCase, handing it the two schedulers, and supplies only buildSingle.
 */
package order

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.OrderHistory
import usecase.BaseUseCase

/** One page of the user's order history. */
class GetOrderListUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<OrderHistory, GetOrderListUseCase.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<OrderHistory> =
        repository.getOrderHistory(params.count, params.offset)

    /**
     * count is the page size and offset the number of orders skipped, e.g. count 20 and offset 40
     * for the third page.
     */
    class Params(val count: Int, val offset: Int)
}
