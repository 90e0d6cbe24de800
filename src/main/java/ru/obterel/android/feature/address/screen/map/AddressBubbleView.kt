/*
 * Builds its content in code: a vertical, centred column with a spinner above a text, and the
 * spinner starts hidden. startLoading and stopLoading swap which of the two is visible. The show
 * methods only set the text, so their result is seen once loading stops.
 */
package ru.obterel.android.feature.address.screen.map

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import ru.obterel.android.R

/** The bubble over the map's pin: delivery time and price, a spinner while loading, or what went wrong. */
class AddressBubbleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progress)
        addView(text)
        progress.isVisible = false
    }

    fun startLoading() {
        progress.isVisible = true
        text.isVisible = false
    }

    fun stopLoading() {
        progress.isVisible = false
        text.isVisible = true
    }

    /** While the map moves the bubble asks the user to stop on the house. */
    fun showMoving() {
        text.setText(R.string.select_address_moving)
    }

    fun showError(message: String) {
        text.text = message
    }

    fun setContentText(time: String, price: CharSequence?) {
        // A null or empty price is dropped. For example, time "30 min" with price "150" shows two
        // lines, while an empty price leaves only the time.
        text.text = listOfNotNull(time, price?.toString()?.takeIf { it.isNotEmpty() }).joinToString("\n")
    }
}
