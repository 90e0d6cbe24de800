package app.network

import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.AuthTokenInterceptor
import app.network.interceptor.DateSyncInterceptor
import app.network.interceptor.HeadersInterceptor
import app.network.interceptor.TimeService
import com.google.gson.GsonBuilder
import credentials.CredentialStore
import errors.ThrowableMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the HTTP client and the API interfaces over the backend that the credential store names.
 */
class ApiFactory(
    private val credentialStore: CredentialStore,
    private val timeService: TimeService,
    private val appVersion: String
) {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request()).also { if (!it.isSuccessful) throw ThrowableMapper.map(it) }
            }
            .addInterceptor(HeadersInterceptor(credentialStore, credentialStore, appVersion))
            .addInterceptor(AuthTokenInterceptor(credentialStore))
            .addInterceptor(ApiKeyInterceptor(credentialStore))
            .addInterceptor(DateSyncInterceptor(timeService))
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(credentialStore.apiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    fun <T> create(api: Class<T>): T = retrofit.create(api)
}
