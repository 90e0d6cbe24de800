/*
 * Derives an API key from the X-Api-Key header of responses and attaches it to later requests.
 * When the server answers 418, the request is retried once with the new key.
 */
package app.network.interceptor

import app.settings.UrlProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiKeyInterceptor(private val uuidProvider: UrlProvider) : Interceptor {

    /**
     * Null until a response carries X-Api-Key; shared by every request that passes through this
     * instance.
     */
    private var apiKey: Int? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (apiKey != null) {
            builder.addHeader("X-Api-Key", apiKey.toString())
        }
        var response = chain.proceed(builder.build())

        val responseApiKey = response.header("X-Api-Key", null)
        if (responseApiKey != null) {
            apiKey = SignatureCalculator().computeSignature(responseApiKey, uuidProvider.getUrl())
            // При коде 418 повторяем запрос с только что вычисленным ключом
            if (response.code == 418) {
                // The first response is closed before the chain is called again. header replaces
                // the value set by addHeader, so the retry carries only the new key.
                response.close()
                builder.header("X-Api-Key", apiKey.toString())
                response = chain.proceed(builder.build())
            }
        }

        return response
    }
}
