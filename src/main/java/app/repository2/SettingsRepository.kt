/*
 * Declares app-wide reads as Singles and online status as an Observable; resetSettings is the only
 * method that returns neither a value nor an Rx type.
 */
package app.repository2

import config.AppConfig
import settings.AppSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface SettingsRepository {
    fun getConfig(): Single<AppConfig>
    fun getSettings(): Single<AppSettings>
    fun getServerTime(): Single<Date>
    fun resetSettings()
    fun observeOnlineStatus(): Observable<Boolean>
}
