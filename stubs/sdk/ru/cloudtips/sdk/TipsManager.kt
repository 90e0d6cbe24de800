// Stand-in for the CloudTips tips SDK (not served by any registry): billing, so it opens nothing and no tip is paid; it only records what was asked.
package ru.cloudtips.sdk

import android.content.Context
import androidx.annotation.VisibleForTesting

class TipsManager private constructor() {
    fun launch(config: Config) {
        launchedForTests.add(config)
    }

    companion object {
        private val instance = TipsManager()

        /** The tips screens asked for so far, for tests to read; none was opened. */
        @VisibleForTesting
        @JvmStatic
        val launchedForTests = mutableListOf<Config>()

        @JvmStatic
        fun getInstance(context: Context): TipsManager = instance
    }
}
