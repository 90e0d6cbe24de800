/*
 * Builds one lazily created OkHttp client and one Retrofit instance, then creates API interfaces
 * from them. Every request passes through the header, auth token, API key and date sync
 * interceptors in that order. Every Rx error from an API call is passed through ThrowableMapper
 * before callers see it. The base URL is read from the credential store only when retrofit is
 * first touched, so later changes to it do not reach APIs already built.
 */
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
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
        // Interceptors run in the order added on the way out and in reverse on the response, so
        // DateSyncInterceptor sees the response first.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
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
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory(RxJava3CallAdapterFactory.create()))
            .build()
    }

    fun <T> create(api: Class<T>): T = retrofit.create(api)
}

/** Hands the server's error answers to the callers as the app's errors (see [ThrowableMapper]). */
private class ErrorMappingCallAdapterFactory(private val rx: CallAdapter.Factory) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val delegate = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()
            /**
             * Each Rx type gets its errors replaced by the mapped error; Flowable and any other
             * result pass through as the delegate built them.
             */
            override fun adapt(call: Call<Any>): Any = when (val adapted = delegate.adapt(call)) {
                is Single<*> -> adapted.onErrorResumeNext { Single.error(ThrowableMapper.map(it)) }
                is Completable -> adapted.onErrorResumeNext { Completable.error(ThrowableMapper.map(it)) }
                is Maybe<*> -> adapted.onErrorResumeNext { Maybe.error(ThrowableMapper.map(it)) }
                is Observable<*> -> adapted.onErrorResumeNext { Observable.error(ThrowableMapper.map(it)) }
                else -> adapted
            }
        }
    }
}
