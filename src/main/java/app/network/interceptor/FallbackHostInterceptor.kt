/*
 * Only the scheme, host and port come from the backup URL, so path and query are kept. A failure
 * on the backup host propagates to the caller.
 */
package app.network.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor, который при сетевой ошибке повторяет запрос на резервном хосте.
 */
class FallbackHostInterceptor : Interceptor {

    /**
     * Parsed once; if parsing gives null, the original exception is rethrown.
     */
    private val fallbackUrl = "https://mobile.brand.example/api/".toHttpUrlOrNull()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (ioe: IOException) {
            // OkHttp reports a canceled call as an IOException with this message, so canceled
            // calls are not retried.
            if (ioe.message == "Canceled") {
                throw ioe
            }
            fallbackUrl?.let { url ->
                val newRequest = chain.request().newBuilder()
                    .url(
                        chain.request().url.newBuilder()
                            .scheme(url.scheme)
                            .host(url.toUrl().toURI().host)
                            .port(url.port)
                            .build()
                    ).build()
                chain.proceed(newRequest)
            } ?: throw ioe
        }
    }
}
