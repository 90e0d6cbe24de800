/*
 * Every result is a number through one DecimalFormat pattern, a space, and a unit. The separators
 * follow the default locale.
 */
package product

import java.text.DecimalFormat

/** Quantities of products as the lists show them: "2 шт", "0,5 кг". */
object ProductFormatter {

    private const val PIECES = "шт"

    /**
     * At most three fraction digits, with trailing zeros dropped: 2.0 gives 2 and 0.12345 gives
     * 0.123.
     */
    private fun number(value: Double) = DecimalFormat("#,##0.###").format(value)

    /**
     * A null or blank unit falls back to PIECES.
     */
    fun formatQuantity(count: Double, unit: String?): String = "${number(count)} ${unit?.takeIf { it.isNotBlank() } ?: PIECES}"

    fun formatSum(amount: Double, unit: String?): String = formatQuantity(amount, unit)

    /** A weighed product is counted in kilograms; [withUnit] false leaves the pieces unit out. */
    fun formatSum(amount: Double, isWeighted: Boolean, withUnit: Boolean): String = when {
        isWeighted -> formatQuantity(amount, "кг")
        withUnit -> formatQuantity(amount, PIECES)
        else -> number(amount)
    }
}
