/*
 * Sends every request to a host named by getId() as a subdomain of a fixed base domain.
 */
package app.network.interceptor

import app.settings.IdProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CustomHostInterceptor(
    val customHostNameProvider: IdProvider,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val currentRequest = chain.request()
        val newUrl: HttpUrl =
            currentRequest.url.newBuilder().host("${customHostNameProvider.getId()}.brand.example").build()

        val newRequest =
            currentRequest
                .newBuilder()
                .url(newUrl)
                .build()

        return chain.proceed(newRequest)
    }
}
