/*
 * Holds view helpers for visibility, gradient backgrounds, inflation, dark theme detection,
 * keyboard insets and a tunable smooth scroll. Both keyboard helpers register a window insets
 * listener and return the insets unchanged, so other listeners still receive them. One reports to
 * a KeyboardOverlapListener how far the focused view is covered by the keyboard; the other pads a
 * scroll view by the part of the keyboard that reaches over it.
 */
package view.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import ru.obterel.android.R

fun TextView.isEllipsized(): Boolean {
    // Estimates the line count as text width over view width, rounded up; 450 px of text in 200 px
    // gives 3 lines, and the text counts as ellipsized when 3 lines of lineHeight exceed
    // measuredHeight. It needs a measured view.
    val linesCount = ceil((paint.measureText(text.toString()) / measuredWidth).toDouble())

    return linesCount * lineHeight > measuredHeight
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setGradientBackground(cornerRadius: Int) {
    val gradientFactory: ShapeDrawable.ShaderFactory =
        object : ShapeDrawable.ShaderFactory() {
            // Called with the drawable's current size, so the gradient always spans the full width
            // from left to right; CLAMP repeats the end colors beyond it.
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    0f,
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.gradient_start),
                            ContextCompat.getColor(context, R.color.gradient_end)
                        ),
                    floatArrayOf(
                        0.0f,
                        1.0f
                    ),
                    Shader.TileMode.CLAMP
                )
            }
        }
    val gradient = PaintDrawable()
    gradient.shape = RectShape()
    gradient.shaderFactory = gradientFactory
    // The radius is given in dp and converted to pixels here.
    gradient.setCornerRadius(cornerRadius.dpToPx().toFloat())
    background = LayerDrawable(arrayOf<Drawable>(gradient))
}

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater
        .from(context)
        .inflate(layoutRes, this, attachToRoot)

val Context.isDarkTheme: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun View.setKeyboardOverlapListener(listener: KeyboardOverlapListener) {
    // The 8 dp margin is added to the overlap, so the view ends up a little above the keyboard.
    val overlapOffset = 8.dpToPx()

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.handleKeyboardInsets(listener, this, overlapOffset, insets)
    }
}

private fun View.handleKeyboardInsets(
    listener: KeyboardOverlapListener,
    containerView: View,
    overlapOffset: Int,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // Only the focused view reports anything; otherwise the insets pass through untouched.
    if (!hasFocus()) return insets

    val isKeyboardVisible: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())

    val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

    val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

    if (isKeyboardVisible) {
        listener.onKeyboardVisibilityChanged(true)

        val location = IntArray(2)
        getLocationOnScreen(location)

        // Keyboard top is taken as screen height plus navigation bar minus keyboard height; with
        // the view's bottom at 1500, screen 2000, bar 100, keyboard 900 and an offset of 22,
        // overlap is 1500 - 1200 + 22 = 322.
        val overlap = location[1] + this.height - (containerView.resources.displayMetrics.heightPixels +
                navigationBarHeight - keyboardHeight) + overlapOffset

        // Visibility is reported on every inset pass while the keyboard is shown, but overlap only
        // when the view is actually covered.
        if (overlap > 0) {
            listener.onKeyboardOverlap(overlap)
        }
    } else {
        listener.onKeyboardVisibilityChanged(false)
    }

    return insets
}

fun RecyclerView.smoothScrollToPosition(
    position: Int,
    snapPreference: Int = LinearSmoothScroller.SNAP_TO_START,
    maxDuration: Int? = null,
    speedFactor: Float = 1F
) {
    val smoothScroller = object : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapPreference
        }

        // Speed is in time per pixel, so a speedFactor of 2 halves it and scrolls twice as fast.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            val speed = super.calculateSpeedPerPixel(displayMetrics)
            return speed / speedFactor
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            val time = super.calculateTimeForScrolling(dx)

            // A null maxDuration keeps the computed time; otherwise the time is capped at it.
            return min(time, maxDuration ?: time)
        }
    }
    smoothScroller.targetPosition = position
    // Without a layout manager nothing is scrolled.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Ставит bottom padding **scroll** view равным высоте **inset**
 */
fun View.applyScrollBottomInset(scroll: View) {
    // The listener sits on the scroll view, while the inset view's height is read each time insets
    // arrive.
    ViewCompat.setOnApplyWindowInsetsListener(scroll) { view, insets ->
        view.applyBottomPadding(this@applyScrollBottomInset, insets)
    }
}

private fun View.applyBottomPadding(inset: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val keyboardPadding: Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    // The gap between the scroll's bottom and the inset view's height is subtracted from the
    // keyboard height; keyboard 800, height 2000 and bottom 1700 give 500, and a negative result
    // becomes 0.
    val finalPadding = max(0, keyboardPadding - (inset.height - this.bottom))

    this.setPaddingRelative(
        this.paddingStart,
        this.paddingTop,
        this.paddingEnd,
        finalPadding
    )

    return insets
}
