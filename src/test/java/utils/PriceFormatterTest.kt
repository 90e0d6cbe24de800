/*
 * Checks no-break-space thousands grouping, half-up rounding of 1234.5 to 1 235, the ruble sign,
 * and a comma decimal with the trailing zero of 249.90 dropped.
 */
package utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {

    @Test
    fun pricesAreGroupedRoundedHalfUpAndSigned() {
        assertEquals("1\u00a0235\u00a0\u20bd", PriceFormatter.formatPrice(1234.5))
        assertEquals("12\u00a0500", PriceFormatter.format(12500))
        assertEquals("249,9\u00a0\u20bd", PriceFormatter.formatDecimal(249.90))
    }
}
