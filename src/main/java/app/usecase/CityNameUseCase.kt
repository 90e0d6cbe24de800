/*
 * Loads startup data and returns the name of the city with the given id, subscribing to the
 * repository call on the injected scheduler.
 */
package app.usecase

import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class CityNameUseCase(
    private val repository: CityRepository,
    executionScheduler: Scheduler
) {
    private val executionScheduler = executionScheduler

    fun loadCityName(cityId: Int): Single<String> {
        // The exception thrown inside map becomes an onError signal; if ids repeat, the first
        // matching city wins.
        return repository.getStartupData()
            .map { (cities) ->
                cities.find { it.id == cityId }?.name
                    ?: throw Exception("City not found")
            }
            .subscribeOn(executionScheduler)
    }
}
