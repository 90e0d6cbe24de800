/*
 * Turns ItemTouchHelper swipes into a hook that takes only a position: the flags allow no drag and
 * only left swipes, and each swiped holder is passed on as its adapter position.
 */
package swipe

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe to the left removes a row; [onSwiped] gets the row's adapter position.
 */
abstract class SwipeCallback(val context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    abstract fun onSwiped(position: Int)

    /**
     * Returning false means a drag never reorders rows.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped(viewHolder.bindingAdapterPosition)
    }
}
