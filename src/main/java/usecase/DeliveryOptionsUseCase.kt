/*
 * Runs the city repository's startup data request as a BaseUseCase. The Unit? params are never
 * read, so null works, and the pair holds the cities first and the regions second.
 */
package usecase

import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.City
import region.Region

/** The cities and regions that the app delivers to. */
class DeliveryOptionsUseCase(
    private val repository: CityRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<List<City>, List<Region>>, Unit?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Unit?): Single<Pair<List<City>, List<Region>>> =
        repository.getStartupData()
}
