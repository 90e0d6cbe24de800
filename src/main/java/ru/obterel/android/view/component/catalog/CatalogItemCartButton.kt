/*
 * A rounded cart button for a catalog item that shows either a price offer or a running count with
 * minus and plus icons. setPrice, setDiscountPrice and setIsModifier only store values. The
 * visible text is rebuilt when setCount runs, so bind sets all three values and then replays the
 * stored count. A tap is reported through onCountChange: with a count, the left half means
 * decrement and the right half means increment; without one, any tap means increment. The caller
 * applies the change and calls setCount back. setLoading swaps the content for a progress
 * indicator and turns off clicking and focus while it shows.
 */
package ru.obterel.android.view.component.catalog

import ru.obterel.android.databinding.CatalogItemCartButtonBinding

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import formatting.NumberFormatter
import utils.PriceFormatter

import view.utils.hide
import view.utils.show

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.obterel.android.R

class CatalogItemCartButton : ConstraintLayout {

    private val binding = CatalogItemCartButtonBinding.inflate(LayoutInflater.from(context), this)

    private var price: Double = 0.0
    /**
     * Zero means no discount, and setDiscountPrice stores null as zero.
     */
    private var discountPrice: Float = 0.0f

    /**
     * The count may be fractional. Only a value above zero counts as present, so zero or a
     * negative value shows the price state.
     */
    private var count = 0.0

    private var isModifier = false
    private var loading = false

    private var countChangeListener: OnCountChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        isFocusable = true
        background = getBackgroundDrawable()
        backgroundTintList = ContextCompat.getColorStateList(
            context,
            R.color.cart_button_bg
        )
    }

    private fun hasCount(): Boolean {
        return count > 0.0
    }

    /**
     * Count state: tvFirst holds one line of price × count and product text, and the flow helper
     * group is hidden. For price 150.0 and count 2.0, the line is the formatted 150, a ×, the
     * formatted 2 and the product text.
     */
    private fun showCountText() {
        val priceText = PriceFormatter.formatPrice(this.price)
        val productText = context.getString(R.string.product_text)
        val countFormatted = NumberFormatter.format(count, true)

        val newText = "$priceText × $countFormatted $productText"

        binding.tvFirst.text = newText
        binding.flowHelperGroup.hide()
    }

    private fun showPriceText() {
        // Show default state
        binding.tvFirst.text = if (isModifier) {
            context.getString(R.string.text_price_from_short)
        } else {
            context.getString(R.string.text_add_to_cart)
        }

        binding.flowHelperGroup.show()

        binding.tvSecond.text = PriceFormatter.formatPrice(this.price)

        if (discountPrice == 0.0f) {
            binding.tvThird.hide()
        } else {
            binding.tvThird.show()

            val foregroundColor =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_phone_number))
            val spannable = SpannableStringBuilder()
            // start and startStrikeTrough are both 0 on the empty builder, so the strike-through
            // and color spans cover the whole discount text.
            val start = spannable.length
            val strikeTroughSizeSpan = StrikethroughSpan()
            val startStrikeTrough = spannable.length
            spannable.append(PriceFormatter.formatFloatPrice(this.discountPrice))
            spannable.setSpan(
                strikeTroughSizeSpan, startStrikeTrough, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(foregroundColor, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvThird.text = SpannedString(spannable)
        }
    }

    /**
     * Only stores the value. The text changes on the next setCount or bind, and the same holds for
     * the two setters below.
     */
    fun setPrice(price: Double) {
        this.price = price
    }

    fun setDiscountPrice(price: Float?) {
        this.discountPrice = price ?: 0.0f
    }

    fun setIsModifier(isModifier: Boolean) {
        this.isModifier = isModifier
    }

    /**
     * Picks the redraw by the transition. From no count to a count, it switches to the count text
     * and hides the helper group. From one count to another, it rewrites only the text, since the
     * group is already hidden. At zero or below, it rebuilds the price state. The minus and plus
     * icons show exactly when the new count is above zero.
     */
    fun setCount(count: Double) {
        val hadCount = hasCount()
        this.count = count

        if (hasCount()) {
            if (hadCount) {
                // Builds the same line as showCountText.
                val priceText = PriceFormatter.formatPrice(this.price)
                val productText = context.getString(R.string.product_text)
                val countFormatted = NumberFormatter.format(this.count, true)

                val newText = "$priceText × $countFormatted $productText"

                binding.tvFirst.text = newText
            } else {
                showCountText()
            }
        } else {
            showPriceText()
        }

        binding.imgMinus.isVisible = hasCount()
        binding.imgPlus.isVisible = hasCount()
    }

    fun setOnCountChangeListener(listener: OnCountChangeListener?) {
        this.countChangeListener = listener
    }

    fun setLoading(value: Boolean) {
        setLoadingVisibility(value)
        this.loading = value
    }

    private fun setLoadingVisibility(value: Boolean) {
        // INVISIBLE rather than GONE keeps the texts' space, so the button keeps its size while
        // the progress shows.
        binding.tvFirst.visibility = if (value) View.INVISIBLE else View.VISIBLE
        binding.tvSecond.visibility = if (value) View.INVISIBLE else View.VISIBLE
        binding.tvThird.visibility = if (value) View.INVISIBLE else View.VISIBLE
        // When loading ends, tvThird goes back to hidden if the discount is zero, so the line
        // above does not reveal an empty discount label.
        if (!value && discountPrice == 0.0f) binding.tvThird.hide()
        // After loading, the icons follow the count: visible with a count, gone without one.
        binding.imgMinus.visibility = if (value) View.INVISIBLE else if (hasCount()) View.VISIBLE else View.GONE
        binding.imgPlus.visibility = if (value) View.INVISIBLE else if (hasCount()) View.VISIBLE else View.GONE
        binding.progress.visibility = if (value) View.VISIBLE else View.GONE

        isClickable = !value
        isFocusable = !value
    }

    fun bind(
        price: Double,
        discountPrice: Float?,
        isModifier: Boolean,
    ) {
        setPrice(price)
        setDiscountPrice(discountPrice)
        setIsModifier(isModifier)
        // Replays the stored count so the text picks up the new price, discount and modifier flag.
        // With a count above zero, hadCount is also true, so only the count line is rewritten.
        // Otherwise the whole price state is rebuilt.
        setCount(count)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = super.onTouchEvent(event)
        // A null event returns only the superclass result.
        event ?: return result
        val actionUp = MotionEvent.ACTION_UP
        if (event.actionMasked == actionUp) {
            val currentX = event.x
            // Counter through LongPress.
            val deltaLongPressTime = (event.eventTime - event.downTime).toInt()
            // An up event whose press lasted exactly the long-press timeout returns without
            // calling the listener.
            if (deltaLongPressTime == ViewConfiguration.getLongPressTimeout()) {
                return result
            }

            // If there is a count, we evaluate where the touch occurred.
            if (hasCount()) {
                val half = width / 2f
                // A tap exactly at the midpoint matches this first range and counts as a
                // decrement.
                if (currentX in 0f..half) {
                    countChangeListener?.onCountChange(false)
                    return true
                } else if (currentX in half..width.toFloat()) {
                    countChangeListener?.onCountChange(true)
                    return true
                }
            } else if (currentX in 0f..width.toFloat()) {
                // Add to cart button.
                countChangeListener?.onCountChange(true)
                return true
            }
        }
        // Events other than an up, and up events outside 0..width, return the superclass result.
        return result
    }

    /**
     * Sets the orange_phone_number tint, the not-available label and grey text, and hides both
     * icons. The text color set here stays until showDefaultState, because setCount does not reset
     * it. Always returns true.
     */
    fun showUnavailableState() : Boolean {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange_phone_number))
        binding.tvFirst.text = context.getString(R.string.textNotAvailable)
        binding.tvFirst.setTextColor(ContextCompat.getColor(context, R.color.white_grey))

        binding.imgMinus.hide()
        binding.imgPlus.hide()
        return true
    }

    /**
     * Restores the constructor's background tint, sets the title color list and the default label,
     * and hides the icons. Always returns true.
     */
    fun showDefaultState() : Boolean {
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.cart_button_bg)
        binding.tvFirst.text = context.getString(R.string.text_cart_button_default)
        binding.tvFirst.setTextColor(ContextCompat.getColorStateList(context, R.color.cart_button_title))

        binding.imgMinus.hide()
        binding.imgPlus.hide()
        return true
    }

    /**
     * The corner size is 18 dp converted to pixels, so a density of 2.0 gives 36 px corners. The
     * shape has no tint of its own; the view's backgroundTintList, set in the constructor, colors
     * the background.
     */
    private fun getBackgroundDrawable(): Drawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setAllCornerSizes(18 * resources.displayMetrics.density)
            .build()
    ).run {
        RippleDrawable(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.ripple_color)
            ),
            this,
            null
        )
    }

    /**
     * Listener for count change events.
     */
    fun interface OnCountChangeListener {
        /**
         * @param isIncrement true if the count is incrementing, false if decrementing.
         */
        fun onCountChange(isIncrement: Boolean)
    }
}
