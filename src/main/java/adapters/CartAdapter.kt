/*
 * Hands each row to the first AdapterDelegate that claims it, using that delegate's index as the
 * view type. submitItems swaps in a new list and redraws every row.
 */
package adapters

import adapter.AdapterDelegate
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The cart list: cart items, promo products and gifts, each row made by the delegate that claims it. */
class CartAdapter(vararg delegates: AdapterDelegate<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = delegates.toList()

    var items: List<Any> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Delegate order decides priority when several delegates claim a position. A position that no
     * delegate claims yields -1, which onCreateViewHolder cannot use as an index.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's view type leads back to the delegate that created it; payloads are always
        // empty.
        delegates[holder.itemViewType].bindViewHolder(items, position, holder, emptyList())
    }

    override fun getItemCount(): Int = items.size
}
