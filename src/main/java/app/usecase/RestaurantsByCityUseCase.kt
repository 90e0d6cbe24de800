/*
 * Returns the restaurant list of the city with the given id from startup data, subscribing on the
 * injected scheduler.
 */
package app.usecase

import model.Restaurant
import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class RestaurantsByCityUseCase(
    private val repo: CityRepository,
    executionScheduler: Scheduler
) {
    private val executionScheduler = executionScheduler

    fun loadRestaurants(cityId: Int?): Single<List<Restaurant>> {
        // A null id fails through the returned Single instead of throwing at call time.
        if (cityId == null) {
            return Single.error(IllegalArgumentException("restaurant not selected"))
        }

        // A missing city ends in a "Not found" error, while a found city's list is emitted even
        // when it is empty.
        return repo.getStartupData()
            .map { (cities) ->
                cities.find { it.id == cityId }?.restaurants ?: throw Exception("Not found")
            }
            .subscribeOn(executionScheduler)
    }
}
