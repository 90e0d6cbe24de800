/*
 * A vertical rounded button that stacks a summary label, an optional minimum-order line, a
 * horizontal progress bar and a spinner. Each property setter refreshes only the child it affects.
 * Count and sum rebuild the label together, minimumAmount shows or hides its line, and isLoading
 * swaps the label for the spinner. Progress is kept on a 0 to 100 scale through updateProgress.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R
import java.text.NumberFormat
import java.util.Locale
import view.utils.dpToPx

/**
 * The cart button under the catalog: the number of pieces and the sum, the minimum order note,
 * the progress towards the next delivery level, and a spinner while the cart is being updated.
 */
class DalterelCatalogCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val minimumLabel = TextView(context)
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val loader = ProgressBar(context)

    /**
     * The label and the spinner are never visible together; the minimum line and the progress bar
     * stay as they are while loading.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            loader.isVisible = value
            label.isVisible = !value
        }

    var cartItemCount: Int = 0
        set(value) {
            field = value
            updateLabel()
        }

    var totalAmount: Double = 0.0
        set(value) {
            field = value
            updateLabel()
        }

    var minimumAmount: CharSequence? = null
        set(value) {
            field = value
            minimumLabel.text = value
            // Null and empty text both hide the line, so passing an empty string is the same as
            // clearing it.
            minimumLabel.isVisible = !value.isNullOrEmpty()
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // A solid rounded surface in the cart buttons' colour, so it reads over the list it floats on.
        background = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(12.dpToPx().toFloat()).build())
        backgroundTintList = context.getColorStateList(R.color.cart_button_bg)
        label.setTextColor(context.getColor(R.color.btn_text_primary))
        minimumLabel.setTextColor(context.getColor(R.color.btn_text_primary))
        addView(label)
        addView(minimumLabel)
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loader)
        // Hidden here because property initializers do not run their setters, so the default false
        // of isLoading would not hide the spinner by itself.
        loader.isVisible = false
        // Matches the null default of minimumAmount for the same reason: its setter has not run
        // yet.
        minimumLabel.isVisible = false
        progress.max = PROGRESS_MAX
        // Fills the label once with zero pieces and a zero sum, so it is not blank before the
        // first setter call.
        updateLabel()
    }

    /** Fills the progress line by current out of max; a max of zero empties it. */
    fun updateProgress(current: Float, max: Float) {
        // Example: current 750 and max 1000 give 0.75 × 100 = 75. A current above max is capped at
        // 100 and a negative one at 0. A max of 0 or less shows 0 instead of dividing by zero.
        progress.progress = if (max > 0f) (current / max * PROGRESS_MAX).toInt().coerceIn(0, PROGRESS_MAX) else 0
    }

    private fun updateLabel() {
        // The integer instance rounds the sum to a whole number with Russian grouping, so 1234.6
        // is shown as 1235 with a group separator after the 1.
        val sum = NumberFormat.getIntegerInstance(Locale("ru")).format(totalAmount)
        label.text = context.getString(R.string.home_cart_button, cartItemCount, sum)
    }

    private companion object {
        const val PROGRESS_MAX = 100
    }
}
