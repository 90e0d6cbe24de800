/*
 * Declares the top-level dependency graph. Beyond what it inherits from CoreDependencies and
 * RemoteDependencies, it hands out the caches, all nine repository contracts of app.repository2
 * and Storage, and its nested Factory builds one from an application Context.
 */
package app.di2

import android.content.Context
import app.repository2.CartRepository
import app.repository2.ChatRepository
import app.repository2.CityRepository
import app.repository2.GeoRepository
import app.repository2.MenuRepository
import app.repository2.OrderRepository
import app.repository2.PromoRepository
import app.repository2.SettingsRepository
import app.repository2.UserRepository
import cache.AddressCache
import cache.PromoEventsCache
import core.CoreDependencies
import remote.RemoteDependencies
import ru.obterel.android.data.cache.AppCache
import storage.Storage

interface AppComponent : CoreDependencies, RemoteDependencies {
    fun getAddressCache(): AddressCache
    fun getAppCache(): AppCache
    fun getCartRepository(): CartRepository
    /**
     * The cart cache is typed as PromoEventsCache, the same type AppModule.provideCartCache
     * returns.
     */
    fun getCartCache(): PromoEventsCache
    fun getChatRepository(): ChatRepository
    fun getCityRepository(): CityRepository
    fun getGeoRepository(): GeoRepository
    fun getMenuRepository(): MenuRepository
    fun getOrderRepository(): OrderRepository
    fun getPromoRepository(): PromoRepository
    fun getUserRepository(): UserRepository
    fun getSettingsRepository(): SettingsRepository
    fun getStorage(): Storage

    interface Factory {
        /**
         * The Context is the only input; of AppModule's providers, only provideAppCache takes one.
         */
        fun create(applicationContext: Context): AppComponent
    }
}
