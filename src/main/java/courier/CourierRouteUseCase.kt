package courier

import entity.CourierRoute
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * The courier's route after the given cursor. The backend serves no courier track, so every poll
 * answers a route without points (the screen then hides the courier).
 */
class CourierRouteUseCase(
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<CourierRoute, Long>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Long): Single<CourierRoute> =
        Single.just(CourierRoute(CourierRoute.Kind.COURIER, emptyList(), emptyList(), params))
}
