/*
 * Opens this app's store page, trying the market: scheme first and falling back to the web URL
 * when no activity can handle it.
 */
package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayStore {
    @JvmStatic
    fun openStorePage(context: Context) {
        try {
            context.startActivity(buildStoreIntent(context, "market://details"))
        } catch (_: ActivityNotFoundException) {
            context.startActivity(
                buildStoreIntent(
                    context,
                    "https://play.google.com/store/apps/details"
                )
            )
        }
    }

    private fun buildStoreIntent(context: Context, baseUrl: String): Intent {
        val url = "%s?id=%s".format(baseUrl, context.packageName)
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Opens the store as a new document task each time and keeps it out of the history
            // stack once the user leaves it.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }
    }
}
