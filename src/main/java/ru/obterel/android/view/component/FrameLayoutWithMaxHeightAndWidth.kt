package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame layout that caps its measured width and height at optional limits before FrameLayout
 * measures its children.
 */
class FrameLayoutWithMaxHeightAndWidth @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var maxHeight: Int? = null
    private var maxWidth: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec

        // A null limit leaves the parent's spec untouched. With limit 300 and EXACTLY 500, the
        // spec becomes EXACTLY 300; with AT_MOST 200 it stays AT_MOST 200.
        maxHeight?.let {
            val specSize =
                MeasureSpec.getSize(heightMeasureSpec)
            val specMode = MeasureSpec.getMode(heightMeasureSpec)
            heightMeasureSpec = if (specMode == MeasureSpec.UNSPECIFIED) {
                // If no specified size, we calculate the full size of the content.
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST)
            } else { // Bounded MeasureSpec, honor the request, but don't go over the limit.
                MeasureSpec.makeMeasureSpec(it.coerceAtMost(specSize), specMode)
            }
        }
        maxWidth?.let {
            val specSize =
                MeasureSpec.getSize(widthMeasureSpec)
            val specMode = MeasureSpec.getMode(widthMeasureSpec)
            widthMeasureSpec = if (specMode == MeasureSpec.UNSPECIFIED) {
                // If no specified size, we calculate the full size of the content.
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST)
            } else { // Bounded MeasureSpec, honor the request, but don't go over the limit.
                MeasureSpec.makeMeasureSpec(it.coerceAtMost(specSize), specMode)
            }
        }

        // Children are measured against the capped specs, so the limits also bound their available
        // space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    fun setMaxHeight(maxHeight: Int?) {
        this.maxHeight = maxHeight
    }

    fun setMaxWidth(maxWidth: Int?) {
        this.maxWidth = maxWidth
    }
}
