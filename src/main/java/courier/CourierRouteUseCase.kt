/*
 * Gets the courier route for a Long cursor by passing it straight to
 * OrderRepository.getCourierRoute. BaseUseCase is given the execution and post-execution
 * schedulers and receives the Single that buildSingle returns.
 */
package courier

import app.repository2.OrderRepository
import entity.CourierRoute
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * The courier's route after the given cursor: the points passed since then and the ones ahead (none
 * ahead when the courier has arrived; the screen then hides the courier).
 */
class CourierRouteUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<CourierRoute, Long>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Long): Single<CourierRoute> =
        repository.getCourierRoute(params)
}
