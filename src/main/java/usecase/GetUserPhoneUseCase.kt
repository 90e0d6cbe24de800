/*
 * Emits the string from the city repository's getCurrentCityName. The Void? parameter carries
 * nothing and is ignored.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.repository2.CityRepository

class GetUserPhoneUseCase(
    private val repository: CityRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler
) : BaseUseCase<String, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<String> {
        return repository.getCurrentCityName()
    }
}
