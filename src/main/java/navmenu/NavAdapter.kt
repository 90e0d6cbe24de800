/*
 * ListAdapter diffs each submitted list against the shown one off the main thread. It matches rows
 * by url and rebinds only the rows that changed.
 */
package navmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R

/**
 * The side menu's link entries; a tap hands the entry to [onClick].
 */
class NavAdapter(private val onClick: (NavItem) -> Unit) :
    ListAdapter<NavItem, NavAdapter.Holder>(object : DiffUtil.ItemCallback<NavItem>() {
        /**
         * Entries sharing a url count as one row. A new title for the same link is therefore
         * diffed as an update, not as a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: NavItem, newItem: NavItem) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: NavItem, newItem: NavItem) = oldItem == newItem
    }) {

    // onBindViewHolder casts itemView to TextView, so the root of item_nav_menu must be a
    // TextView.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav_menu, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).setText(item.title)
        // The listener is set anew on every bind, so a recycled row opens the entry it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
