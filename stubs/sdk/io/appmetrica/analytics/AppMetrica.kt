// Stand-in for the AppMetrica analytics SDK: the served one refuses the app's placeholder API key,
// so the app runs on this one, which takes the app's calls and sends nothing anywhere.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        /**
         * The flag is dropped, unlike AppMetrica's builder, which sets it in the config.
         */
        fun withCrashReporting(enabled: Boolean) = this

        fun withLocationTracking(enabled: Boolean) = this

        fun build() = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object AppMetrica {
    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) = Unit

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) = Unit
}
