/*
 * A Material Chip that is made checkable without a check icon when it is constructed. setSize sets
 * its text size from the S or M entry.
 */
package chips

import android.content.Context
import android.util.TypedValue
import com.google.android.material.chip.Chip

/** A checkable chip that names one saved address of the user. */
class AddressChip(context: Context) : Chip(context) {

    enum class Size(val textSizeSp: Float) { S(12f), M(14f) }

    init {
        isCheckable = true
        isCheckedIconVisible = false
    }

    fun setSize(size: Size) {
        // The size is set in sp, so it scales with the user's font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size.textSizeSp)
    }
}
