/*
 * A SwitchCompat that remembers its last checked-change listener, so it can detach and restore
 * that listener around a change made in code.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** Переключатель дизайн-системы. */
class DalterelSwitch constructor(
    context: Context,
    attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    private var checkedListener: OnCheckedChangeListener? = null

    /**
     * A copy is kept because CompoundButton offers no getter for the current listener.
     */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /** Sets the state without telling the listener, for states that come from the data. */
    fun setCheckedWithoutCheckListener(checked: Boolean) {
        // Detach, set, reattach: the change happens with no listener, so states set from data
        // never look like user taps.
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(checkedListener)
    }
}
