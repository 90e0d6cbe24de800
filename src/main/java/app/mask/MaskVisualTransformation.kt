/*
 * Formats raw input for display through a mask and maps cursor positions between the raw and the
 * formatted text.
 */
package app.mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the digits typed into a field through [mask], each [maskChar] taking the next digit; the
 * mask stops after the last digit typed, and digits beyond its slots are not shown.
 */
class MaskVisualTransformation(private val mask: String, private val maskChar: Char) : VisualTransformation {

    private val slots = mask.count { it == maskChar }

    /**
     * For mask "(###) ###" and text "12345", the loop yields "(123) 45" and breaks before the
     * sixth slot, so literals after the last character typed never show.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        // Any characters fill the slots, not only digits; input beyond the slot count is dropped.
        val digits = text.text.take(slots)
        val masked = StringBuilder()
        var next = 0
        for (char in mask) {
            if (next == digits.length) break
            masked.append(if (char == maskChar) digits[next++] else char)
        }
        return TransformedText(AnnotatedString(masked.toString()), object : OffsetMapping {
            // Returns the index just past the offset-th slot: offset 3 maps to 4 in "(123) 45",
            // and offset 0 stays 0.
            override fun originalToTransformed(offset: Int): Int {
                val count = offset.coerceAtMost(digits.length)
                if (count == 0) return 0
                var seen = 0
                mask.forEachIndexed { index, char ->
                    if (char == maskChar && ++seen == count) return index + 1
                }
                return masked.length
            }

            // Counts the slots before the transformed offset: offset 6 in "(123) 45" covers three
            // slots and maps to 3.
            override fun transformedToOriginal(offset: Int): Int =
                mask.take(offset).count { it == maskChar }.coerceAtMost(digits.length)
        })
    }
}
