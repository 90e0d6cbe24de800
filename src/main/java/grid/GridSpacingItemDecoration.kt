/*
 * Spreads a fixed spacing across grid columns so that all inner gaps and both outer edges match.
 */
package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Equal gaps between the cells of a grid and at its sides; full-row items keep only the side gaps. */
class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager other than GridLayoutManager gets no offsets.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        if (lp.spanSize == spanCount) {
            outRect.set(spacing, 0, spacing, 0)
            return
        }
        val column = lp.spanIndex
        // Example: spacing 12 over three spans gives left/right offsets of 12/4, 8/8 and 4/12, so
        // every inner gap sums to 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the bottom is set, so rows have no top gap.
        outRect.bottom = spacing
    }
}
