package app.numeric2

/**
 * Checks whether [s] is a floating-point literal that can be parsed as a [Double].
 *
 * Surrounding whitespace and a leading sign are allowed, as well as hexadecimal literals
 * with a binary exponent, `NaN`, `Infinity` and an `f`/`d` suffix.
 */
fun isFloatLiteral(s: String): Boolean {
    val ZERO = '0'.code

    // Chars below '0' give a negative difference, so one range check covers both bounds.
    fun Char.isDigit() = code - ZERO in 0..9

    // OR-ing 0x20 folds ASCII upper case to lower, so 'A'..'F' match too.
    fun Char.isHexDigit() = isDigit() || (code or 0x20) - 'a'.code in 0..('f' - 'a')

    var end = s.length - 1
    var start = 0

    while (start <= end && s[start] <= ' ') start++
    if (start > end) return false
    while (end > start && s[end] <= ' ') end--
    if (s[start] == '+' || s[start] == '-') start++
    if (start > end) return false

    var base = 10
    if (s[start] == '0') {
        // A lone "0", signed or not, is a complete literal.
        if (start + 1 > end) return true
        if (s[start + 1].code or 0x20 == 'x'.code) {
            start += 2
            base = 16
            var areThereDigitsBeforeDot = false
            var i = start
            while (i <= end && s[i].isHexDigit()) {
                i++; areThereDigitsBeforeDot = true
            }
            // A hexadecimal literal must not end right after its digits: an exponent is required
            start = if (i > end) -1 else {
                var areThereDigitsAfterDot = false
                if (s[i] == '.') {
                    i++
                    while (i <= end && s[i].isHexDigit()) {
                        i++; areThereDigitsAfterDot = true
                    }
                }
                // At least one hex digit is required on one side of the dot, so "0x." fails.
                if (areThereDigitsBeforeDot || areThereDigitsAfterDot) i else -1
            }
            // start > end here means the hex mantissa ended the string with no exponent.
            if (start == -1 || start > end) return false
        }
    }

    if (base == 10) {
        var i = start
        var areThereDigitsBeforeDot = false
        while (i <= end && s[i].isDigit()) {
            i++; areThereDigitsBeforeDot = true
        }
        if (i > end) start = i else {
            var areThereDigitsAfterDot = false
            if (s[i] == '.') {
                i++
                while (i <= end && s[i].isDigit()) {
                    i++; areThereDigitsAfterDot = true
                }
            }
            start = i
            if (!areThereDigitsBeforeDot && !areThereDigitsAfterDot) {
                // Without any digits only NaN or Infinity may follow
                val special = when (end) {
                    start + 2 -> "NaN"
                    start + 7 -> "Infinity"
                    else -> null
                }
                start = if (special == null || s.indexOf(special, start, false) != start) -1 else end + 1
            }
        }
        if (start == -1) return false
        if (start > end) {
            return true
        }
    }


    val expChar = s[start].code or 0x20
    // e14 -- decimal, p14 -- hexadecimal
    if (expChar != (if (base == 10) 'e' else 'p').code) {
        // A suffix is accepted only as the final char of a decimal literal, as in "1.5f". A hex
        // literal takes one only after its exponent.
        if ((base == 10) && (expChar == 'f'.code || expChar == 'd'.code) && start + 1 == end + 1) {
            // To support suffixes like `f` and `d`
            return true
        }
        return false
    }
    // An exponent marker needs something after it, so "1e" fails.
    if (start + 1 > end) return false
    var i = start + 1
    if (s[i] == '+' || s[i] == '-') {
        i = start + 2
        if (i > end) return false
    }

    while (i <= end && s[i].isDigit()) {
        i++
    }
    if (i > end) return true
    if (i == end) return (s[i].code or 0x20).let { it == 'f'.code || it == 'd'.code }
    return false
}

/**
 * Parses this string as a [Double] number and returns the result.
 *
 * @return a double value if the string can be parsed, `null` if the string does not represent a valid double value or is blank.
 */
public fun String.toDoubleOrNull(): Double? {
    return try {
        if (isFloatLiteral(this))
            toDouble()
        else null
    } catch (_: NumberFormatException) {
        null
    }
}
