/*
 * Adds identification headers to every request: two provider ids, the app id, the default locale's
 * language, the platform and an adjusted app version.
 */
package app.network.interceptor

import app.settings.NameProvider
import app.settings.UrlProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class HeadersInterceptor(
    private val uuidProvider: UrlProvider,
    private val galvenorDeviceUuidProvider: NameProvider,
    version: String
) : Interceptor {

    /**
     * The first dot-separated part becomes 1, so "3.4.2" turns into "1.4.2" and "7" into "1".
     */
    private val appVersion: String = version.split(".").toMutableList().apply {
        set(0, "1")
    }.joinToString(".")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // addHeader appends, so a header the request already carries is sent twice.
        return chain.proceed(
            builder
                .addHeader("uuid", uuidProvider.getUrl())
                .addHeader("App-Id", "YOUR_APP_ID")
                .addHeader("Galvenor-uuid", galvenorDeviceUuidProvider.getName())
                .addHeader("Content-Language", Locale.getDefault().language)
                .addHeader("App-Version", appVersion)
                .addHeader("X-Platform", "Android")
                .build()
        )
    }
}
