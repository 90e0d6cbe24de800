/*
 * Asks the city repository for the store with the given id and converts the result with toSingle.
 * An empty result therefore reaches subscribers as an error instead of a value.
 */
package usecase

import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Restaurant

/** A restaurant (department) by its id; fails when the city has no such restaurant. */
class GetDepartmentByIdUseCase(
    private val cityRepository: CityRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Restaurant, Int>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Int): Single<Restaurant> = cityRepository.getStore(params).toSingle()
}
