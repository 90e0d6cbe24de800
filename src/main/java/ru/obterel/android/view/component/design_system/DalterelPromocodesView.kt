/*
 * A vertical block with a header (a title and an optional switch), a recycler of promo events, and
 * a code field with an apply button. Three values decide whether the list, the field and the
 * button are enabled: the type, the changeEnabledOnChecked flag and the switch state.
 * updateEnabled combines them, and every setter touching one of them calls it. The recycler's
 * layout manager, decorations, snap helper and adapter come from the caller; this view handles
 * only the list's visibility and scroll position. Apply reports the trimmed code, and the outcome
 * comes back through showPromoApplyResult.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ru.obterel.android.R

/**
 * The promo codes block of the cart: a switch for the cart's promo events, their list and a field
 * to enter a promo code.
 */
class DalterelPromocodesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val header = LinearLayout(context)
    private val title = TextView(context).apply { setText(R.string.promocodes_view_title) }
    /**
     * A DalterelSwitch, so a state that comes from data can be set without firing the user
     * listener.
     */
    private val switch = DalterelSwitch(context, null)
    private val recycler = RecyclerView(context)
    private val inputRow = LinearLayout(context)
    private val input = EditText(context).apply { setHint(R.string.promocodes_view_hint); isSingleLine = true }
    private val applyButton = Button(context).apply { setText(R.string.promocodes_view_apply) }

    /**
     * Starts as WITH_SWITCH, so the switch stays visible until setType says otherwise.
     */
    private var type = SwitchType.WITH_SWITCH
    private var changeEnabledOnChecked = false

    init {
        orientation = VERTICAL
        header.addView(title, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(switch)
        addView(header)
        addView(recycler, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        inputRow.addView(input, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        inputRow.addView(applyButton)
        addView(inputRow)
        // The list stays hidden until setPromoEventsVisible(true).
        recycler.visibility = GONE
    }

    fun setType(type: SwitchType) {
        this.type = type
        switch.visibility = if (type == SwitchType.WITH_SWITCH) VISIBLE else GONE
        updateEnabled()
    }

    /** With true, the list and the code field are enabled only while the switch is on. */
    fun setChangeEnabledOnChecked(value: Boolean) {
        changeEnabledOnChecked = value
        updateEnabled()
    }

    fun setChecked(isChecked: Boolean) {
        // A silent set, so restoring state from data does not reach the click listener; the
        // enabled state is therefore refreshed by hand on the next line.
        switch.setCheckedWithoutCheckListener(isChecked)
        updateEnabled()
    }

    /** The user turned promo events on: the code field is offered at once. */
    fun onCheckedByUser() {
        input.requestFocus()
    }

    /** A new list of promo events starts from its first card. */
    fun onPromoEventsUpdate() {
        recycler.scrollToPosition(0)
    }

    fun setPromoEventsVisible(visible: Boolean) {
        recycler.visibility = if (visible) VISIBLE else GONE
    }

    /** A code that applied is cleared from the field; one that did not is marked with an error. */
    fun showPromoApplyResult(isSuccess: Boolean) {
        if (isSuccess) {
            // Both the entered code and any mark left by an earlier failed try are cleared.
            input.text = null
            input.error = null
        } else {
            input.error = context.getString(R.string.promocodes_view_error)
        }
    }

    fun setOnPromoEventsSwitchClickListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier listener. updateEnabled runs before the caller's listener, so the
        // controls already reflect the new state when the caller is told.
        switch.setOnCheckedChangeListener { _, isChecked ->
            updateEnabled()
            listener(isChecked)
        }
    }

    fun setOnApplyPromoClickListener(listener: (String) -> Unit) {
        // Surrounding spaces are trimmed, and an empty field still reports an empty string.
        applyButton.setOnClickListener { listener(input.text.toString().trim()) }
    }

    fun setMarginHorizontal(margin: Int) {
        header.setPadding(margin, 0, margin, 0)
        inputRow.setPadding(margin, 0, margin, 0)
        recycler.setPadding(margin, 0, margin, 0)
        // Lets the first and last cards scroll into the padding instead of being clipped at it.
        recycler.clipToPadding = false
    }

    fun setLayoutManagerToRecycler(layoutManager: RecyclerView.LayoutManager) {
        recycler.layoutManager = layoutManager
    }

    fun addItemDecorationToRecycler(decoration: RecyclerView.ItemDecoration) {
        recycler.addItemDecoration(decoration)
    }

    fun setupRecycler(snapHelper: SnapHelper) {
        // SnapHelper throws if the recycler already has a fling listener, so call this once per
        // recycler.
        snapHelper.attachToRecyclerView(recycler)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recycler.adapter = adapter
    }

    private fun updateEnabled() {
        // Disabled only when all three hold: the flag is on, the switch is shown, and the switch
        // is off. Example: WITH_SWITCH, flag true and switch off gives false, while WITHOUT_SWITCH
        // enables everything whatever the switch says.
        val enabled = !changeEnabledOnChecked || type != SwitchType.WITH_SWITCH || switch.isChecked
        recycler.isEnabled = enabled
        input.isEnabled = enabled
        applyButton.isEnabled = enabled
    }

    enum class SwitchType { WITH_SWITCH, WITHOUT_SWITCH }
}
