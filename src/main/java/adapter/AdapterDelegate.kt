/*
 * Describes one row type for a delegating adapter such as CartAdapter.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a list adapter: says which items it shows, makes and binds their holders. */
abstract class AdapterDelegate<T> {
    /**
     * Gets the whole list and a position, so a delegate may look at neighbouring items too.
     */
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
}
