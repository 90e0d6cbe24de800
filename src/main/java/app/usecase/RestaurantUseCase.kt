/*
 * Fetches one restaurant by id on the given scheduler, turning a null id or an empty repository
 * result into an IllegalArgumentException error.
 */
package app.usecase

import model.Restaurant
import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class RestaurantUseCase(
    private val repo: CityRepository,
    executionScheduler: Scheduler
) {
    private val executionScheduler = executionScheduler

    fun loadRestaurant(departmentId: Int?): Single<Restaurant> {
        // A null id fails through the returned Single rather than throwing, so callers handle it
        // in onError.
        if (departmentId == null) {
            return Single.error(IllegalArgumentException("restaurant not selected"))
        }

        // An empty result from getStore becomes an error that names the requested id.
        return repo.getStore(departmentId)
            .switchIfEmpty(
                Single.error(
                    IllegalArgumentException(
                        "restaurant with id = $departmentId not found"
                    )
                )
            )
            .subscribeOn(executionScheduler)
    }
}
