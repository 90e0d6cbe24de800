/*
 * Reserves space below each row (vertical) or to its right (otherwise) and paints the drawable
 * into that gap. hasDivider gates both steps, so offsets and drawing stay in step. The drawable
 * stays null until setDrawable is called; until then space is reserved but nothing is drawn.
 */
package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Draws a divider of the given size between the rows of a list, and after the last row if asked. */
class DividerDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    /**
     * Offset in pixels, applied both as the item offset and as the drawn thickness.
     */
    private var size = 1
    private var showLastDivider = true

    fun setDividerSize(size: Int) {
        this.size = size
    }

    fun setShowLastDivider(show: Boolean) {
        showLastDivider = show
    }

    fun setDrawable(context: Context, @DrawableRes resId: Int) {
        divider = ContextCompat.getDrawable(context, resId)
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position get nothing. Example: with 5 items and showLastDivider
        // false, positions 0 to 3 pass and 4 fails; with no adapter itemCount is 0, so only
        // showLastDivider lets rows through.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < (parent.adapter?.itemCount ?: 0) - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        // Any orientation other than LinearLayout.VERTICAL is treated as horizontal.
        if (orientation == LinearLayout.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == LinearLayout.VERTICAL) {
                // The bounds start at child.bottom, inside the offset reserved below it, and span
                // the parent's width minus its padding.
                drawable.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + size)
            } else {
                drawable.setBounds(child.right, parent.paddingTop, child.right + size, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
