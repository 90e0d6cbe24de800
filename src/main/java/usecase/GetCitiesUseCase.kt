/*
 * Loads the streets for a city id from the city repository. A null id gives an error Single with
 * IllegalArgumentException, so the repository is not called and the observer's error path handles
 * the missing selection.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Street
import app.repository2.CityRepository

class GetCitiesUseCase(
    private val repo: CityRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Street>, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int?): Single<List<Street>> {
        return if (params == null) {
            Single.error(IllegalArgumentException("City not selected"))
        } else {
            repo.getStreets(params)
        }
    }
}
