/*
 * Two Compose value classes that each pack two floats into one Long, avoiding a boxed pair.
 */
package scroll

import androidx.compose.runtime.Immutable
import androidx.compose.ui.util.packFloats

/** Thumb size and scrolled fraction of a [Scrollbar], packed into one Long. */
@Immutable
@JvmInline
value class ScrollbarSizes(val packedValue: Long) {
    companion object {
        /**
         * Both floats are zero: no thumb and no scroll.
         */
        val Zero = ScrollbarSizes(packFloats(0f, 0f))
    }
}

/** Start and end of a scrollbar's track, packed into one Long. */
@JvmInline
value class ScrollbarTrack(val packedValue: Long) {
    /**
     * packFloats puts start in the high 32 bits and end in the low 32 bits.
     */
    constructor(start: Float, end: Float) : this(packFloats(start, end))
}
