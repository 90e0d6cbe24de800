package utils

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

object MaskSlots {

    /**
     * A fixed "+7 (" prefix, then groups of 3, 3, 2 and 2 digit() slots. The separators after the area
     * code carry the tag, while the prefix slots do not.
     */
    fun phoneMaskSlots(): Array<Slot> {
        val tag = 14779
        return arrayOf(
            PredefinedSlots.hardcodedSlot('+'),
            PredefinedSlots.hardcodedSlot('7'),
            PredefinedSlots.hardcodedSlot(' '),
            PredefinedSlots.hardcodedSlot('('),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot(')').withTags(tag),
            PredefinedSlots.hardcodedSlot(' ').withTags(tag),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(tag),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(tag),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()
        )
    }

    /**
     * Shape XX/XX: two digit() slots, a fixed '/', then two more.
     */
    fun dateMaskSlots(): Array<Slot> {
        return arrayOf(
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('/'),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()
        )
    }
}
