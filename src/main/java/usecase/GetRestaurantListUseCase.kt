/*
 * Fetches the stores for the given integer id straight from the city repository, adding only the
 * base class's scheduling and subscription tracking.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Restaurant
import app.repository2.CityRepository

class GetRestaurantListUseCase(
    private val repository: CityRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Restaurant>, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<List<Restaurant>> {
        return repository.getStores(params)
    }
}
