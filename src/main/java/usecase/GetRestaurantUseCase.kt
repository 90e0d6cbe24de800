/*
 * Loads one store by id. A null id fails at once with IllegalArgumentException, and an empty
 * lookup is turned by switchIfEmpty into an error naming the id. The observer therefore gets
 * either a store or an error.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Restaurant
import app.repository2.CityRepository

class GetRestaurantUseCase(
    private val repo: CityRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Restaurant, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int?): Single<Restaurant> {
        return if (params == null) {
            Single.error(IllegalArgumentException("restaurant not selected"))
        } else {
            repo.getStore(params).switchIfEmpty(Single.error(IllegalArgumentException("restaurant with id = $params not found")))
        }
    }

}
