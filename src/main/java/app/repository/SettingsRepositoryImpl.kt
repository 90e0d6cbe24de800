/*
 * Loads app settings from the remote info API and keeps them in memory after the first successful
 * load, serving later calls from that copy until resetSettings clears it. A successful remote load
 * runs applySettings, which stores the result, copies several flags into the app cache and emits
 * whether onlineCount is above zero on a BehaviorSubject that starts at false. getConfig uses the
 * cached copy or the same load path, and falls back to AppConfig.empty() when the settings carry
 * no config.
 */
package app.repository

import app.api.InfoApi
import app.repository2.SettingsRepository
import config.AppConfig
import settings.AppSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import mapping.SettingsMapper
import ru.obterel.android.data.cache.AppCache
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class SettingsRepositoryImpl(
    private val informationRemoteDataSource: InfoApi,
    private val mapper: SettingsMapper,
    private val cache: AppCache,
) : SettingsRepository {

    private var cachedSettings: AppSettings? = null
    private val loadingSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

    override fun getServerTime() = informationRemoteDataSource.getServerTime()

    override fun observeOnlineStatus(): Observable<Boolean> =
        loadingSubject

    override fun resetSettings() {
        cachedSettings = null
        loadingSubject.onNext(false)
    }

    override fun getConfig(): Single<AppConfig> {
        return cachedSettings
            ?.let { Single.just(it.config ?: AppConfig.empty()) }
            ?: getSettings().map(ConfigExtractor)
    }

    // Keeps the loaded settings in memory and mirrors them into the app cache.
    private fun applySettings(settings: AppSettings) {
        cachedSettings = settings

        // The horizontal-catalog flag is written only when it differs from the value already in
        // the cache.
        if (cache.isHorizontalCatalog() != settings.isHorizontalCatalog) {
            cache.setHorizontalCatalog(settings.isHorizontalCatalog)
        }
        cache.setXorPromoEventsBonuses(settings.bonuses?.xorPromoEventsBonuses ?: true)
        loadingSubject.onNext((settings.onlineCount ?: 0) > 0)
        cache.setBonusSystemEnabled(settings.bonuses?.bonusSystemEnabled ?: false)
        cache.setChatEnabled(settings.chatEnabled)
        // A missing config or banknotes value returns early and leaves the cached banknotes
        // unchanged; every other write above has already run by then.
        cache.setBanknotes(settings.config?.banknotes ?: return)
    }

    private object ConfigExtractor : Function<AppSettings, AppConfig> {
        override fun apply(t: AppSettings): AppConfig =
            t.config
                ?: AppConfig.empty()
    }

    override fun getSettings(): Single<AppSettings> =
        cachedSettings
            ?.let { Single.just(it) }
            ?: informationRemoteDataSource.getSettings()
                .map(mapper::mapSettings)
                .doOnSuccess(::applySettings)
}
