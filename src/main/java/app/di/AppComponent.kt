/*
 * Declares the app-wide dependency graph. Its getters expose repositories, caches, preferences,
 * analytics, connectivity, the Context and two Rx schedulers to screen and service components.
 * inject fills the Application, and Factory builds the graph from the application Context and an
 * AppDataComponent.
 */
package app.di

import android.content.Context
import analytics.events.ConfigurableReporter as AnalyticsUtility
import credentials.CredentialStore
import app.data.AppDataComponent
import network.ConnectionManager
import android.content.SharedPreferences as Preferences
import cache.PromoEventsCache
import app.repository2.CartRepository
import app.repository2.ChatRepository
import app.repository2.CityRepository
import app.repository2.GeoRepository
import app.repository2.MenuRepository
import app.repository2.OrderRepository
import app.repository2.PromoRepository
import app.repository2.SettingsRepository
import app.repository2.UserRepository
import sbp.SbpMembersSource
import analytics.events.ConfigurableReporter
import io.reactivex.rxjava3.core.Scheduler
import ru.obterel.android.ObterelApplication
import ru.obterel.android.data.cache.AppCache

interface AppComponent {
    fun getConfigurableReporter(): ConfigurableReporter

    fun getOrderRepository(): OrderRepository
    fun getGeoRepository() : GeoRepository
    /**
     * Preferences is an import alias of Android SharedPreferences.
     */
    fun getPreferences(): Preferences
    /**
     * AnalyticsUtility is an import alias of ConfigurableReporter, so this returns the same type
     * as getConfigurableReporter.
     */
    fun getAnalytics(): AnalyticsUtility
    fun getPromoEventsCache(): PromoEventsCache
    fun getUserRepository(): UserRepository
    fun getAppCache(): AppCache
    fun getCredentialStore(): CredentialStore
    fun getMenuRepository(): MenuRepository
    fun getCartRepository(): CartRepository
    fun getPromoRepository(): PromoRepository
    fun getSettingsRepository(): SettingsRepository
    fun getCityRepository(): CityRepository
    fun getChatRepository(): ChatRepository
    fun getSbpMembersSource(): SbpMembersSource

    fun getConnectionManager(): ConnectionManager

    fun getContext(): Context

    fun getIoScheduler(): Scheduler

    /**
     * Both scheduler getters return the same Scheduler type, so callers tell them apart only by
     * which method they call.
     */
    fun getMainScheduler(): Scheduler

    fun inject(app: ObterelApplication)

    interface Factory {
        fun create(applicationContext: Context,
                   dataComponent: AppDataComponent): AppComponent
    }
}
