/*
 * Implements AppDataComponent by creating a CredentialStore and a TimeService at construction.
 * Both are handed to an ApiFactory that is built lazily. Each getter returns the same instance on
 * every call. The constructor is private, so factory() is the only way to create one.
 */
package core

import android.content.Context
import app.data.AppDataComponent
import app.network.ApiFactory
import app.network.interceptor.TimeService
import credentials.CredentialStore

/**
 * Builds the data component once per application: one credential store, one time service and one
 * API factory.
 */
class CoreComponentBuilder private constructor(context: Context) : AppDataComponent {
    private val credentialStore = CredentialStore(context)
    private val timeService = TimeService()
    /**
     * The ApiFactory is built on the first getApiFactory call, reading the app's versionName. It
     * falls back to "1.0" when versionName is null.
     */
    private val api by lazy {
        ApiFactory(credentialStore, timeService, context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0")
    }

    override fun getCredentialStore() = credentialStore

    override fun getTimeService() = timeService

    override fun getApiFactory() = api

    interface Factory {
        fun create(context: Context): AppDataComponent
    }

    companion object {
        fun factory(): Factory = object : Factory {
            // The application context is passed, so the stores built here hold no reference to the
            // caller's own context.
            override fun create(context: Context): AppDataComponent = CoreComponentBuilder(context.applicationContext)
        }
    }
}
