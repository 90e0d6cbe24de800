/*
 * Spaces the items of a horizontal list by setting a left offset on every item after the first.
 * When asked, it also draws a vertical line in each gap, beneath the item views.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [startOffsetPx] before every item of a horizontal list but the first; with [drawDivider] a
 * thin line is drawn in the middle of each gap.
 */
class SpaceItemDecoration(
    private val startOffsetPx: Int,
    private val drawDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) both fail this test and get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = startOffsetPx
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawDivider) return
        // Loops over the visible children after the first one on screen.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Centres the line in the gap. With startOffsetPx 16 and child.left 100, the line sits
            // at x 92 and spans the child's height.
            val x = child.left - startOffsetPx / 2f
            canvas.drawLine(x, child.top.toFloat(), x, child.bottom.toFloat(), paint)
        }
    }
}
