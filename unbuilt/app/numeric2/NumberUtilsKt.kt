package app.numeric2

fun numberFormatError(input: String): Nothing = throw NumberFormatException("Invalid number format: '$input'")

public fun String.toIntOrNull(): Int? = toIntOrNull(10)

/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the radix to be used while interpreting the string
 */
public fun String.toIntOrNull(radix: Int): Int? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var index = 0
    var start = index
    val firstChar = get(index)
    // Digits are accumulated as a negative number because Int.MIN_VALUE has no positive
    // counterpart. Without a minus sign, limit is -Int.MAX_VALUE.
    var limit = -Int.MAX_VALUE
    var isNegative = false
    // Both '+' and '-' sort below '0', and any other char there is rejected.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // a sign without digits
        start = index + 1

        if (firstChar == '-') {
            limit = Int.MIN_VALUE
            isNegative = true
        } else if (firstChar != '+')
            return null
    }
    // Overflow guard for the largest radix, narrowed to the actual radix when first exceeded
    var limitForMaxRadix = -59652323
    var result = 0
    while (start < length) {
        val digit = digitOf(get(start++), radix)
        if (digit < 0) return null
        if (result < limitForMaxRadix) {
            // Falling below the narrowed limit / radix means the next multiply would pass limit.
            if (limitForMaxRadix != -59652323) return null
            limitForMaxRadix = limit / radix
            if (result < limitForMaxRadix) return null
        }
        result *= radix
        // Checks result - digit >= limit without overflowing, since limit + digit stays in range.
        if (result < limit + digit) return null
        result -= digit
    }
    // "-2147483648" yields Int.MIN_VALUE, while "2147483648" returns null.
    return if (isNegative) result else -result
}

public fun String.toLongOrNull(): Long? = toLongOrNull(10)

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the radix to be used while interpreting the string
 */
public fun String.toLongOrNull(radix: Int): Long? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var index = 0
    var start = index
    val firstChar = get(index)
    var limit = -Long.MAX_VALUE
    var isNegative = false
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // a sign without digits
        start = index + 1

        if (firstChar == '-') {
            limit = Long.MIN_VALUE
            isNegative = true
        } else if (firstChar != '+')
            return null
    }
    // Overflow guard for the largest radix, narrowed to the actual radix when first exceeded
    var limitForMaxRadix = -256204778801521550L
    var result: Long = 0
    while (start < length) {
        val digit = digitOf(get(start++), radix)
        if (digit < 0) return null
        if (result < limitForMaxRadix) {
            if (limitForMaxRadix != -256204778801521550L) return null
            limitForMaxRadix = limit / radix
            if (result < limitForMaxRadix) return null
        }
        result *= radix
        if (result < limit + digit) return null
        result -= digit
    }
    return if (isNegative) result else -result
}
