// Stand-in for the Quasavia payment SDK (not served by any registry): card checks; the cryptogram is an opaque marker that carries no card data and pays nothing.
package ru.quasavia.sdk.card

import androidx.annotation.VisibleForTesting
import java.util.Calendar

object Card {
    /** Set only by tests: the cryptogram returned from now on (null, by default: none, so nothing is paid). */
    @VisibleForTesting
    @JvmStatic
    var cryptogramForTests: String? = null

    /** 13 to 19 digits (spaces ignored) passing the Luhn check. */
    @JvmStatic
    fun isValidNumber(number: String): Boolean {
        val digits = number.filterNot { it == ' ' }
        if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    /** MM/YY (the slash optional) of this month or later. */
    @JvmStatic
    fun isValidExpDate(expDate: String): Boolean {
        val digits = expDate.filterNot { it == '/' }
        if (digits.length != 4 || !digits.all { it.isDigit() }) return false
        val month = digits.substring(0, 2).toInt()
        val year = 2000 + digits.substring(2).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }

    @JvmStatic
    fun cardCryptogram(cardNumber: String, cardExp: String, cardCvv: String, publicKey: String): String? =
        cryptogramForTests
}
