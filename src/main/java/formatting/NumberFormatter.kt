package formatting

import java.math.BigDecimal

/** Plain numbers such as item counts. */
object NumberFormatter {

    /** With [stripZeros] a whole count drops its fraction: 2.0 gives "2", 0.5 stays "0.5". */
    fun format(value: Double, stripZeros: Boolean): String =
        if (stripZeros) BigDecimal.valueOf(value).stripTrailingZeros().toPlainString() else value.toString()
}
