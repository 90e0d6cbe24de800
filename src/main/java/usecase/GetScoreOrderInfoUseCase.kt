/*
 * Returns the order repository's score info as a BaseUseCase. The Any? params are never read, so
 * callers may pass null, and the schedulers go to BaseUseCase.
 */
package usecase

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.ScoreOrderInfo

/** Whether the last order waits for the user's rating. */
class GetScoreOrderInfoUseCase(
    private val orderRepository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<ScoreOrderInfo, Any?>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Any?): Single<ScoreOrderInfo> = orderRepository.getScoreOrderInfo()
}
