/*
 * Every public function ends in formatter, which builds a new DecimalFormat per call with a
 * non-breaking-space group separator, a comma decimal separator and half-up rounding. The price
 * variants only append the rouble suffix to what format returns.
 */
package utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Prices and bonus sums as the screens show them: thousands split by a non-breaking space, whole
 * roubles rounded half up ("1 235"), and the rouble sign after a non-breaking space where the text
 * is a price ("1 235 ₽"). Only [formatDecimal] keeps kopecks, up to two digits ("249,9 ₽").
 */
object PriceFormatter {

    private const val SPACE = '\u00a0'
    private const val RUBLE = "$SPACE\u20bd"

    /** A sum without the currency sign, e.g. bonus points. */
    fun format(value: Number): String = formatter("#,##0").format(value.toDouble())

    fun formatInt(value: Int): String = format(value)

    fun formatPrice(value: Number): String = format(value) + RUBLE

    fun formatPriceFloat(value: Float): String = formatPrice(value)

    fun formatFloatPrice(value: Float): String = formatPrice(value)

    fun formatAmount(value: Number): String = formatPrice(value)

    fun formatChange(value: Int): String = formatPrice(value)

    fun formatDeliveryPrice(value: Number): String = formatPrice(value)

    /**
     * Keeps up to two kopeck digits and drops trailing zeros, so 1000.5 gives "1 000,5 ₽" and
     * 249.999 rounds to "250 ₽".
     */
    fun formatDecimal(value: Number): String = formatter("#,##0.##").format(value.toDouble()) + RUBLE

    private fun formatter(pattern: String): DecimalFormat {
        // DecimalFormatSymbols() starts from the default locale; only these two separators are
        // overridden.
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = SPACE
            decimalSeparator = ','
        }
        return DecimalFormat(pattern, symbols).apply { roundingMode = RoundingMode.HALF_UP }
    }
}
