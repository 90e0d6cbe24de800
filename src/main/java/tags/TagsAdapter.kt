/*
 * Shows each TagItem's name in a bare TextView. setTags replaces the whole list and redraws every
 * row, and binding reads that list by position, so rows always match the last list given.
 */
package tags

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.TagItem

/** Lists the names of a product's tags, one line each. */
class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {
    private var tags: List<TagItem> = emptyList()

    fun setTags(tags: List<TagItem>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.textView.text = tags[position].name
    }

    class TagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
