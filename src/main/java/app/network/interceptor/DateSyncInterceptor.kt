/*
 * Parses the Date header of each response and passes the result to TimeService, then returns the
 * response unchanged.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DateSyncInterceptor(private val timeService: TimeService) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request().newBuilder().build()
        val response = chain.proceed(originalRequest)
        // Locale.US matches English day and month names. A new formatter per call keeps
        // SimpleDateFormat, which is not thread-safe, out of concurrent use.
        val dateFormat: DateFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US)
        timeService.updateDate(
            dateFormat.parse(
                response.header("Date") ?: return response
            )
        )

        return response
    }
}
