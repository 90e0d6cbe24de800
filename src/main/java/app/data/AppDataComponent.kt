/*
 * Exposes the credential store, the time service and the API factory that the rest of the data
 * layer is built from.
 */
package app.data

import app.network.ApiFactory
import app.network.interceptor.TimeService
import credentials.CredentialStore

/**
 * The data layer the application component is built on: the stored credentials and the API
 * factory over the backend they name.
 */
interface AppDataComponent {
    fun getCredentialStore(): CredentialStore

    fun getTimeService(): TimeService

    fun getApiFactory(): ApiFactory
}
