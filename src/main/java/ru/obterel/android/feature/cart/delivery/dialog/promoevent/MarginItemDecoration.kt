/*
 * A RecyclerView decoration that puts the same fixed space around every item.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives every item [left] and [right] offsets and [margin] above and below. */
class MarginItemDecoration(
    private val right: Int,
    private val left: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rect.set takes left, top, right, bottom, so margin goes above and below. Example: right
        // 8, left 16, margin 4 give left 16, top 4, right 8, bottom 4. Note that the constructor
        // takes right before left.
        outRect.set(left, margin, right, margin)
    }
}
