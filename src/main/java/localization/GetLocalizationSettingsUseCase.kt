/*
 * Use case that returns the repository's AppConfig; the two schedulers go to BaseUseCase and no
 * parameters are taken.
 */
package localization

import app.repository2.SettingsRepository
import config.AppConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** The app's regional settings (the banknotes offered for change). */
class GetLocalizationSettingsUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<AppConfig, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * params is unused, so callers pass null.
     */
    override fun buildSingle(params: Void?): Single<AppConfig> = repository.getConfig()
}
