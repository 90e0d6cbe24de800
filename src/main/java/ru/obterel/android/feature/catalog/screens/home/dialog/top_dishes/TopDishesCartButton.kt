package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import utils.PriceFormatter

/**
 * The cart button under the top dishes: units and sum, the hint about the delivery minimum, and
 * the progress toward the next delivery step.
 */
class TopDishesCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val countView = TextView(context)
    private val sumView = TextView(context).apply { gravity = Gravity.END }
    private val minimumView = TextView(context)
    private val progressView = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val loadingView = ProgressBar(context)

    var isLoading: Boolean = false
        set(value) { field = value; loadingView.isVisible = value; isEnabled = !value }

    var cartItemCount: Int = 0
        set(value) { field = value; countView.text = value.toString() }

    var totalAmount: Double = 0.0
        set(value) { field = value; sumView.text = PriceFormatter.formatPrice(value) }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(countView)
            addView(sumView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(loadingView)
        })
        addView(minimumView)
        addView(progressView)
        loadingView.isVisible = false
    }

    fun setMinimumAmount(text: String) {
        minimumView.text = text
        minimumView.isVisible = text.isNotEmpty()
    }

    /** The sum and the step it goes to: 600 of 1000 fills the bar to 60 %. */
    fun setDeliveryProgress(current: Float, target: Float) {
        progressView.progress = if (target > 0f) (current / target * 100).toInt().coerceIn(0, 100) else 0
        progressView.isVisible = target > 0f
    }
}
