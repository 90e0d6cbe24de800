package cards

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

/** Input masks of the card form. */
object CardMaskProvider {

    /** MM/YY: two digits, a fixed slash, two digits (the form's expiry field uses it). */
    fun expiryDateMask(): Array<Slot> = arrayOf(
        PredefinedSlots.digit(),
        PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('/').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(),
        PredefinedSlots.digit(),
    )
}
