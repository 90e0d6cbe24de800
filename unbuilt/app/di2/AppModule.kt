/*
 * Supplies factory functions for three caches and for five credential adapters. Each adapter is a
 * private class that keeps the CredentialStore it was given and calls it on every read, so values
 * are fetched at call time rather than captured when the adapter is built. The object holds no
 * state, so whether an instance is shared depends on how the caller keeps what these functions
 * return.
 */
package app.di2

import android.content.Context
import app.settings.FlagProvider
import app.settings.IdProvider
import app.settings.NameProvider
import app.settings.TokenStore
import app.settings.UrlProvider
import cache.AddressCache
import cache.PromoEventsCache
import credentials.CredentialStore
import ru.obterel.android.data.cache.AppCache

object AppModule {
    /**
     * Each call constructs a new AddressCache, and provideCartCache does the same for
     * PromoEventsCache.
     */
    fun provideAddressCache(): AddressCache = AddressCache()

    fun provideCartCache(): PromoEventsCache = PromoEventsCache()

    fun provideAppCache(applicationContext: Context): AppCache =
        AppCache(applicationContext)

    fun provideUserNameSource(credentialStore: CredentialStore): NameProvider =
        UserNameSource(credentialStore)

    fun provideRefreshTokenStore(credentialStore: CredentialStore): TokenStore =
        RefreshTokenStore(credentialStore)

    fun provideAccessTokenSource(credentialStore: CredentialStore): IdProvider =
        AccessTokenSource(credentialStore)

    fun provideLoginSource(credentialStore: CredentialStore): FlagProvider =
        LoggedInSource(credentialStore)

    /**
     * The returned UrlProvider's getUrl hands back the stored socket code unchanged.
     */
    fun provideSocketCodeSource(credentialStore: CredentialStore): UrlProvider =
        SocketCodeSource(credentialStore)

    private class UserNameSource(private val credentialsManager: CredentialStore) : NameProvider {
        override fun getName(): String {
            return credentialsManager.getUserName()
        }
    }

    private class RefreshTokenStore(private val credentialsManager: CredentialStore) : TokenStore {
        /**
         * This is the only nullable read among the adapters and the only adapter that writes back,
         * through saveToken to setRefreshToken.
         */
        override fun getToken(): String? {
            return credentialsManager.getRefreshToken()
        }

        override fun saveToken(token: String) {
            credentialsManager.setRefreshToken(token)
        }
    }

    private class AccessTokenSource(private val credentialsManager: CredentialStore) : IdProvider {
        override fun getId(): String {
            return credentialsManager.getAccessToken()
        }
    }

    private class LoggedInSource(private val credentialsManager: CredentialStore) : FlagProvider {
        override fun isEnabled(): Boolean {
            return credentialsManager.isLoggedIn()
        }
    }

    private class SocketCodeSource(private val credentialsManager: CredentialStore) : UrlProvider {
        override fun getUrl(): String {
            return credentialsManager.getSocketCode()
        }
    }
}
