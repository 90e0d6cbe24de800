/*
 * Delivers the app settings from the settings repository. The Void? parameter carries nothing, so
 * callers pass null, as HomeScreenDataSource does.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import settings.AppSettings
import app.repository2.SettingsRepository

class GetSettingsUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<AppSettings, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<AppSettings> {
        return repository.getSettings()
    }

}
