/*
 * Sets item offsets so that each inner gap is spacing wide and both ends of the list get
 * edgeSpacing. Each gap is split between its two neighbours. The first item's start and the last
 * item's end use edgeSpacing instead, and the layout manager's orientation picks the sides.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] between the items of a linear list, along its orientation, and [edgeSpacing]
 * before the first item and after the last.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views with no adapter position, such as ones being removed, and leaves their
        // offsets at zero.
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter, last is -1, so no item gets the end edge.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) edgeSpacing else spacing / 2
        // Example: spacing 9 gives 4 before and 5 after, so two neighbours still add up to 9. A
        // single item gets edgeSpacing on both sides.
        val end = if (position == last) edgeSpacing else spacing - spacing / 2
        // Any layout manager that is not a LinearLayoutManager is treated as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = start
            outRect.right = end
        } else {
            outRect.top = start
            outRect.bottom = end
        }
    }
}
