/*
 * Adds the stored token, sent as-is, as the Authorization header, unless the request already has a
 * non-empty one.
 */
package app.network.interceptor

import android.text.TextUtils
import app.settings.TokenStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthTokenInterceptor(private val userTokenManager: TokenStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val token = userTokenManager.getToken()
        // A null or empty token leaves the request unchanged.
        if (!TextUtils.isEmpty(token) && token != null && TextUtils.isEmpty(request.headers["Authorization"])) {
            builder.addHeader("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
