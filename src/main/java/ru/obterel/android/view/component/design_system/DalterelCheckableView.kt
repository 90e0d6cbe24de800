/*
 * A checkable row that shows an optional icon and a single-line label, inflated from a binding
 * into itself. It keeps its own checked flag, passes it to both children, and adds state_checked
 * to its drawable state so the background tint can react. A click only ever turns it on, which
 * makes it behave like one choice in a radio-style group.
 */
package ru.obterel.android.view.component.design_system

import ru.obterel.android.databinding.CheckableViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.obterel.android.R

class DalterelCheckableView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), Checkable {

    private val binding: CheckableViewBinding = CheckableViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Reused array merged into the drawable state while the view is checked.
     */
    private val checkedState = intArrayOf(
        android.R.attr.state_checked
    )

    private var checked: Boolean = false

    var text: String? = null
        set(value) {
            field = value

            binding.label.text = value
        }

    /**
     * Any id that is zero or negative becomes null, so 0 hides the icon instead of trying to load
     * resource 0.
     */
    var iconId: Int? = null
        set(value) {
            field = if (value == null || value <= 0) {
                null
            } else {
                value
            }

            updateIcon()
        }

    init {
        // Assigning through the setters sets the label text to null and hides the icon from the
        // start.
        text = null
        iconId = null

        setMChecked(false)

        binding.label.maxLines = 1
        applyDefaults()
    }

    private fun applyDefaults() {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bs2_checkable_view_background)
        setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.bs2_checkable_view_background_tint
            )
        )
        gravity = Gravity.CENTER
    }

    private fun updateIcon() {
        val icon = binding.icon

        // The drawable goes in the relative start slot, so it flips sides in RTL.
        icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconId?.let {
                ContextCompat.getDrawable(
                    icon.context,
                    it
                )
            },
            null,
            null,
            null
        )

        icon.isVisible = iconId != null
    }

    /**
     * Updates only the fields and children. Callers must call refreshDrawableState themselves, as
     * setChecked and toggle do.
     */
    private fun setMChecked(value: Boolean) {
        checked = value

        binding.label.isChecked = value
        binding.icon.isChecked = value
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }

        return drawableState
    }

    override fun performClick(): Boolean {
        // A click on a checked view leaves it checked, but the click listener still runs through
        // super.performClick.
        if (!isChecked) {
            toggle()
        }

        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        setMChecked(checked)

        refreshDrawableState()
    }

    override fun toggle() {
        setMChecked(!checked)

        refreshDrawableState()
    }
}
