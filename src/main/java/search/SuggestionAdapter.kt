/*
 * Shows history strings in a list whose rows are built in code: the text stretches across the row
 * and a cross sits at its end. Taps pass the row's string back through the two callbacks, and the
 * list owner submits a new list to show the result.
 */
package search

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Rows of the search history: a tap puts the text in the field, the cross removes the row. */
class SuggestionAdapter(
    private val clearItem: (String) -> Unit,
    private val replaceText: (String) -> Unit,
) : ListAdapter<String, SuggestionAdapter.SuggestionViewHolder>(object : DiffUtil.ItemCallback<String>() {
    /**
     * Rows are matched by their text alone, so two equal strings count as the same item.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val context = parent.context
        // Sixteen density-independent pixels in pixels: 32 at density 2, with half that above and
        // below the text.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply { setPadding(padding, padding / 2, padding, padding / 2) }
        val clear = TextView(context).apply { this.text = "✕"; setPadding(padding, padding / 2, padding, padding / 2) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(clear)
        }
        return SuggestionViewHolder(root, text, clear)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item
        // Listeners are set again on each bind because holders are reused, and each lambda keeps
        // this bind's string.
        holder.text.setOnClickListener { replaceText(item) }
        holder.clear.setOnClickListener { clearItem(item) }
    }

    class SuggestionViewHolder(root: LinearLayout, val text: TextView, val clear: TextView) : RecyclerView.ViewHolder(root)
}
