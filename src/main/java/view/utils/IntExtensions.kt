/*
 * Converts dp to pixels with the system display density and truncates, so 3 dp at density 1.5
 * gives 4.
 */
package view.utils

import android.content.res.Resources

fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()


fun Int.Px() = dpToPx()
