/*
 * Pairs each region's dial code, written without a plus, with a function that is called for its
 * mask slots.
 */
package regions

import ru.tinkoff.decoro.slots.Slot
import utils.MaskSlots

/** The phone number regions the app formats: the country code and the mask of a number. */
enum class PhoneRegions(val countryCode: String, val slots: () -> Array<Slot>) {
    RU("7", MaskSlots::phoneMaskSlots)
}
