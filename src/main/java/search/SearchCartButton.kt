/*
 * Shows the cart state on a horizontal button: the unit count at the start, the formatted sum in a
 * centred middle column, the price text at the end and a spinner hidden until loading. The Cart
 * extensions below turn a cart into the values the setters take.
 */
package search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import model.Cart
import utils.PriceFormatter

/** The cart button under the search lists: units in the cart and the sum, or a spinner while it changes. */
class SearchCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val count = TextView(context)
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val prices = TextView(context)
    private val progress = ProgressBar(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(count)
        // Zero width with weight 1 gives the title all the space the other three children leave.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(prices)
        addView(progress)
        progress.isVisible = false
    }

    fun setLoading(isLoading: Boolean) {
        progress.isVisible = isLoading
        // The button takes no taps for as long as the spinner shows.
        isEnabled = !isLoading
    }

    fun setCartItemCount(itemCount: Int) {
        count.text = itemCount.toString()
    }

    fun setTotalAmount(totalAmount: Double) {
        title.text = PriceFormatter.formatPrice(totalAmount)
    }

    /** The sum before the discount is shown beside the sum to pay when they differ. */
    fun setPrices(priceInfo: String, priceDetails: String?) {
        // A null details part is dropped: "A" and "B" give "A B", while "A" and null give "A".
        prices.text = listOfNotNull(priceInfo, priceDetails).joinToString(" ")
    }
}

/** Units in the cart: 2 rolls and 3 drinks give 5. */
val Cart.itemCount: Int get() = totalCount

val Cart.priceInfo: String get() = PriceFormatter.formatPrice(totalAmount)

/**
 * Null when there is no discount. With a total of 450 and a discount of 50, it formats 500.
 */
val Cart.priceDetails: String? get() = discount.takeIf { it > 0 }?.let { PriceFormatter.formatPrice(totalAmount + it) }
