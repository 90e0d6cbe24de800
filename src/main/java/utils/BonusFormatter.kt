/*
 * Creates a Russian-locale integer format on each call, so 12500 gets that locale's group space
 * between 12 and 500, with no decimals.
 */
package utils

import java.text.NumberFormat
import java.util.Locale

/** Bonus amounts with thousands grouped, as the catalog header shows them. */
object BonusFormatter {
    fun format(amount: Int): String = NumberFormat.getIntegerInstance(Locale("ru")).format(amount)
}
