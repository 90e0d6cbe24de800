/*
 * A price button for a catalog item that also works as a minus/plus counter. Count, price,
 * discount price and the modifiers flag are kept in fields. Each setter stores its value and
 * redraws through updateText. The count setter also swaps the side icons and rebuilds the drawable
 * state. While the counter is shown (count above zero and no modifiers), a tap on the left half
 * calls the decrement listener and a tap on the right half calls the increment listener. Otherwise
 * any tap on the button calls the increment listener. The listeners only report taps, so the new
 * count must be pushed back with setCount.
 */
package ru.obterel.android.view.component.catalog

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import utils.PriceFormatter
import view.utils.dpToPx

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import ru.obterel.android.R

/**
 * Editable button that changes the number of orders when pressed
 */
class CatalogButton : AppCompatButton {

    /**
     * Current order count. A negative value is dropped without any change. Any other value, even
     * an unchanged one, redraws the icons, the text and the drawable state.
     */
    private var mCount = 0
        set(value) {
            if (value < 0) return

            field = value
            updateDrawables()
            updateText()

            // Rebuilds the drawable state so that state_minus_plus is added or removed when the
            // counter appears or disappears.
            refreshDrawableState()
        }

    private var incrementListener: OnIncrementClickListener? = null
    private var decrementListener: OnDecrementClickListener? = null

    private var price: String = ""
    private var discountPrice: String = ""

    private var haveModifiers: Boolean = false

    /**
     * Removes the style's state animator, then sets the rounded ripple background. With a count of
     * zero, the closing calls leave no side icons and show the bare price, which is empty until
     * setPrice runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        stateListAnimator = null
        background = getBackgroundDrawable()
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_12sp_17sp_regular)
        isAllCaps = false
        setTextColor(getButtonTextTintList())

        // Icons use the same color state list as the text, so both change color under the same
        // states.
        TextViewCompat.setCompoundDrawableTintList(this, getButtonTextTintList())
        includeFontPadding = false
        setPaddingRelative(16.dpToPx(), 0, 16.dpToPx(), 0)
        updateDrawables()
        updateText()
    }

    fun setPrice(price: Float) {
        setPrice(PriceFormatter.formatFloatPrice(price))
    }

    fun setPrice(price: Double) {
        setPrice(PriceFormatter.formatPrice(price))
    }

    private fun setPrice(price: String) {
        this.price = price
        updateText()
    }

    private fun setDiscountPrice(discountPrice: String) {
        this.discountPrice = discountPrice
        updateText()
    }

    fun setDiscountPrice(discountPrice: Double?) {
        // Converts to Float and formats the same way as setDiscountPrice(Float). Null clears the
        // discount line.
        this.setDiscountPrice(discountPrice?.toFloat())
    }

    fun setDiscountPrice(discountPrice: Float?) {
        if (discountPrice != null) {
            this.setDiscountPrice(PriceFormatter.formatFloatPrice(discountPrice))
        } else {
            // updateText reads an empty string as no discount.
            this.setDiscountPrice("")
        }
    }

    /** The text shown in place of the price while the item cannot be ordered. */
    fun setDisabledText(@androidx.annotation.StringRes resId: Int) {
        // Written straight to the text. Any later call that runs updateText replaces it, such as
        // setPrice, setCount, a discount setter or a changed setHaveModifiers.
        text = context.getString(resId)
    }

    fun setHaveModifiers(haveModifiers: Boolean) {
        // An unchanged value skips the redraw.
        if (haveModifiers != this.haveModifiers) {
            this.haveModifiers = haveModifiers
            updateText()
        }
    }

    fun setOnIncrementButtonClickListener(listener: OnIncrementClickListener) {
        incrementListener = listener
    }

    fun setOnDecrementButtonClickListener(listener: OnDecrementClickListener) {
        decrementListener = listener
    }

    /**
     * An item with modifiers never shows the counter, whatever its count.
     */
    private fun isCounterVisible(): Boolean = !haveModifiers && mCount > 0

    private fun setCompoundDrawables(decrementDrawable: Drawable?, incrementDrawable: Drawable?) {
        // Uses relative placement: the decrement icon goes at the start and the increment icon at
        // the end, each sized to its intrinsic bounds.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            decrementDrawable,
            null,
            incrementDrawable,
            null
        )
    }

    private fun updateDrawables() {
        if (isCounterVisible()) {
            setCompoundDrawables(getDecrementDrawable(), getIncrementDrawable())
        } else {
            setCompoundDrawables(null, null)
        }
    }

    private fun updateText() {
        // The text depends on the state. With the counter it is the bare price. With modifiers it
        // is the price inside the text_price_from template. With a non-empty discount it is the
        // two-line spanned price. Otherwise it is the bare price.
        text = if (isCounterVisible()) {
            price
        } else {
            when {
                haveModifiers -> {
                    context.getString(R.string.text_price_from, price)
                }
                discountPrice.isNotEmpty() -> {
                    getPriceWithDiscount()
                }
                else -> {
                    price
                }
            }
        }
    }

    /**
     * start, startStrikeTrough and priceIndex all equal the length after the line break, so the
     * size, strike-through and grey spans cover only the second line. For price "120" and discount
     * "150", the text is "120\n150" and all three spans run from 4 to 7. That line is drawn at 85%
     * size, struck through and grey.
     */
    private fun getPriceWithDiscount(): SpannedString {
        val spannable = SpannableStringBuilder()
        spannable.append(price)
        spannable.append("\n")

        val foregroundColor =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_grey))
        val start = spannable.length

        val strikeTroughSizeSpan = StrikethroughSpan()
        val startStrikeTrough = spannable.length

        val sizeSpan = RelativeSizeSpan(0.85f)
        val priceIndex = spannable.length
        spannable.append(discountPrice)
        spannable.setSpan(sizeSpan, priceIndex, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.setSpan(
            strikeTroughSizeSpan, startStrikeTrough, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            foregroundColor, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Copies the builder into an immutable spanned string before it becomes the button text.
        return SpannedString(spannable)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass handles the event first, which keeps the press state and the ripple.
        val result = super.onTouchEvent(event)
        // A disabled button (a dish not available) takes no tap.
        if (!isEnabled) return result
        val actionUp = MotionEvent.ACTION_UP
        if (event.actionMasked == actionUp) {
            val currentX = event.x
            // Counter through LongPress.
            if ((event.eventTime - event.downTime).toInt() == ViewConfiguration.getLongPressTimeout()) {
                // An up event whose press lasted exactly the long-press timeout returns the
                // superclass result without calling a listener.
                return result
            }
            // If there is a count, we evaluate where the touch occurred.
            if (isCounterVisible()) {
                val half = width / 2f
                // A tap exactly at the midpoint matches this first range and counts as a
                // decrement. For width 200, x = 100 decrements and x = 100.5 increments.
                if (currentX in 0f..half) {
                    decrementListener?.onClick()
                    return true
                } else if (currentX in half..width.toFloat()) {
                    incrementListener?.onClick()
                    return true
                }
            } else if (currentX in 0f..width.toFloat()) {
                // Add to cart button.
                incrementListener?.onClick()
                return true
            }
        }

        // Events other than an up, and up events outside 0..width (for example, a finger slid off
        // the button), return the superclass result.
        return result
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the single custom state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isCounterVisible()) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_minus_plus))
        }
        return drawableState
    }

    //region Styling
    private fun getBackgroundDrawable(): Drawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setAllCornerSizes(12.dpToPx().toFloat())
            .build()
    ).apply {
        // Tints the shape with the background color state list, so the fill follows the view's
        // states.
        setTintList(getButtonBackgroundTintList())
    }.run {
        // The tinted shape is the ripple's content. Because there is no mask, the ripple is
        // clipped to that shape.
        RippleDrawable(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.ripple_color)
            ),
            this,
            null
        )
    }

    // TODO: deduplicate
    private fun getButtonBackgroundTintList(): ColorStateList? {
        return ContextCompat.getColorStateList(context, R.color.button_background)
    }

    private fun getButtonTextTintList(): ColorStateList? {
        return ContextCompat.getColorStateList(context, R.color.button_text)
    }

    private fun getDecrementDrawable(): Drawable? {
        return ContextCompat.getDrawable(this.context, R.drawable.ic_16_minus)
    }

    private fun getIncrementDrawable(): Drawable? {
        return ContextCompat.getDrawable(this.context, R.drawable.ic_16_plus)
    }

    /**
     * Goes through the mCount setter, so a negative value is ignored and any other value redraws.
     */
    fun setCount(count: Int) {
        mCount = count
    }

    fun setCount(count: String) {
        try {
            // Text that is not an integer is logged and leaves the count unchanged.
            setCount(count.toInt())
        } catch (e: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }

    fun setCount(count: Double) {
        try {
            // A fractional count is truncated toward zero, so 2.7 becomes 2.
            setCount(count.toInt())
        } catch (e: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }
    //endregion

    fun interface OnIncrementClickListener {
        /**
         * Called on a tap. The button does not change its own count.
         */
        fun onClick()
    }

    fun interface OnDecrementClickListener {
        fun onClick()
    }
}
