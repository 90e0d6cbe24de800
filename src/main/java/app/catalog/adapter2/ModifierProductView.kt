/*
 * Draws one modifier as a vertical stack: picture, name, price, then a row of minus, count and
 * plus in equal thirds. Each property setter pushes its value straight into the child views.
 * Count, limitedCount and isEnabled all pass through update, so the dimmed buttons and the click
 * guards always agree. The view never changes count itself: a click only calls a listener, and the
 * owner must set count for the number to move.
 */
package app.catalog.adapter2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import images.ImageLoader

/**
 * One modifier of a group: an optional picture, the name, the price and a counter. With
 * [limitedCount] the counter stops at one, so the plus turns the modifier on and the minus off.
 */
class ModifierProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val nameView = TextView(context)
    private val priceView = TextView(context)
    private val minus = TextView(context).apply { text = "−"; gravity = Gravity.CENTER }
    private val countView = TextView(context).apply { gravity = Gravity.CENTER }
    private val plus = TextView(context).apply { text = "+"; gravity = Gravity.CENTER }

    /**
     * Both listeners are called only when the click guard in init passes, so a disabled view or a
     * blocked button never calls them.
     */
    var onPlusClickListener: (() -> Unit)? = null
    var onMinusClickListener: (() -> Unit)? = null

    var name: String = ""
        set(value) { field = value; nameView.text = value }

    /**
     * An empty price hides the price line entirely instead of leaving a blank row.
     */
    var price: String = ""
        set(value) { field = value; priceView.text = value; priceView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE }

    var withImage: Boolean = false
        set(value) { field = value; image.visibility = if (value) View.VISIBLE else View.GONE }

    var imageUrl: String? = null
        set(value) { field = value; ImageLoader.load(image, value) }

    var count: Int = 0
        set(value) { field = value; update() }

    var limitedCount: Boolean = false
        set(value) { field = value; update() }

    init {
        orientation = VERTICAL
        // 64 dp converted to pixels, e.g. 176 px at density 2.75; the picture is a fixed square of
        // that size.
        val size = (64 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        addView(nameView)
        addView(priceView)
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(minus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(countView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(plus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        image.visibility = View.GONE
        minus.setOnClickListener { if (isEnabled && count > 0) onMinusClickListener?.invoke() }
        // With limitedCount and a count of 1, plus is ignored and drawn at 0.3 alpha; without
        // limitedCount it fires on every click while enabled.
        plus.setOnClickListener { if (isEnabled && !(limitedCount && count > 0)) onPlusClickListener?.invoke() }
        update()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        update()
    }

    private fun update() {
        countView.text = count.toString()
        minus.alpha = if (isEnabled && count > 0) 1f else 0.3f
        plus.alpha = if (isEnabled && !(limitedCount && count > 0)) 1f else 0.3f
    }
}
