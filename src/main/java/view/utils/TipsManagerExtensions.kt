/*
 * Builds a tips config for the layout id, sets the sum only when one is given, and launches it.
 */
package view.utils

import android.content.Context
import ru.cloudtips.sdk.Config
import ru.cloudtips.sdk.TipsManager

fun TipsManager.Companion.launchTips(
    context: Context,
    layoutId: String,
    sum: Double?
) {
    Config.Builder(layoutId)
        .apply { sum?.let(::setSum) }
        .build()
        .let { getInstance(context).launch(it) }
}
