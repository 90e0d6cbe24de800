/*
 * A horizontal row of minus, value and plus in three equal columns. Taps do not change count
 * themselves. They pass the proposed count, the current one plus or minus countStep, to the
 * listener. The number on screen changes only when count is set again.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A counter of the design system: minus, the count and plus; taps report the new count. */
class DalterelItemCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val minus = TextView(context).apply { text = "−"; gravity = Gravity.CENTER }
    private val value = TextView(context).apply { gravity = Gravity.CENTER }
    private val plus = TextView(context).apply { text = "+"; gravity = Gravity.CENTER }

    var countStep = 1
    var onCountChangeListener: OnCountChangeListener? = null

    /**
     * The setter only redraws the number and never calls the listener, so setting count from a
     * listener callback does not loop.
     */
    var count = 0
        set(value) {
            field = value
            this.value.text = value.toString()
        }

    /**
     * Besides disabling the plus view, a false value also makes the click handler below ignore
     * taps.
     */
    var isIncrementAvailable = true
        set(value) {
            field = value
            plus.isEnabled = value
        }

    var isDecrementAvailable = true
        set(value) {
            field = value
            minus.isEnabled = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(minus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Assigning here runs the setter, so the middle text shows 0 from the start; the
        // initializer alone would leave it empty.
        count = 0
        // Example: with count 3 and countStep 2, a minus tap reports 1 and a plus tap reports 5.
        // No bound is applied here.
        minus.setOnClickListener { if (isDecrementAvailable) onCountChangeListener?.onDecrement(count - countStep) }
        plus.setOnClickListener { if (isIncrementAvailable) onCountChangeListener?.onIncrement(count + countStep) }
    }

    interface OnCountChangeListener {
        fun onIncrement(count: Int)
        fun onDecrement(count: Int)
    }
}
