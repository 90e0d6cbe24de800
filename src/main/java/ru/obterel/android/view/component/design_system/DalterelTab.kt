/*
 * A centred, clickable text chip whose minimum height, side padding and text size come from a
 * TabSize preset; it starts at M.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Вкладка-чип дизайн-системы: текст в рамке заданного размера. */
class DalterelTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class TabSize(val heightDp: Int, val textSp: Float) { S(32, 14f), M(40, 16f) }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        setTabSize(TabSize.M)
    }

    fun setTabSize(size: TabSize) {
        val density = resources.displayMetrics.density
        // Dp are turned into px by display density, and fractions are truncated. At density 2.0, M
        // gives an 80 px minimum height and 24 px side padding.
        minHeight = (size.heightDp * density).toInt()
        setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size.textSp)
    }
}
