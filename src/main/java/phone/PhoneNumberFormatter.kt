/*
 * Keeps one decoro mask built from the region's slots. setNumber clears and refills it, and
 * toString reads back the formatted text of the last number set.
 */
package phone

import regions.PhoneRegions
import ru.tinkoff.decoro.MaskImpl

/**
 * Formats a phone number by its region's mask, e.g. "79991234567" as "+7 (999) 123-45-67". A
 * terminated mask drops digits beyond the mask's length.
 */
class PhoneNumberFormatter(private val region: PhoneRegions, terminated: Boolean) {
    private val mask =
        if (terminated) MaskImpl.createTerminated(region.slots()) else MaskImpl.createNonTerminated(region.slots())

    fun setNumber(number: String) {
        mask.clear()
        // The mask writes the country code itself, so a leading one (or the trunk 8) is dropped.
        val digits = number.filter(Char::isDigit)
        // Only the first digit is dropped, and only past ten digits: 89991234567 and 79991234567
        // both become 9991234567.
        mask.insertFront(if (digits.length > 10) digits.drop(1) else digits)
    }

    override fun toString(): String = mask.toString()
}
