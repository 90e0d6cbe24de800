// Stand-in for the Quasavia payment SDK (not served by any registry): sets the User-Agent of its requests.
package ru.quasavia.sdk.api

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
