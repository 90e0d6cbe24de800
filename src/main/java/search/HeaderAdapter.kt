/*
 * Shows at most one header line as a list of one item. showText and showStringResource submit a
 * one-element list, and submitDefaults submits an empty one, which removes the header row. Each
 * created TextView gets the adapter's margins and a fixed text appearance.
 */
package search

import androidx.core.widget.TextViewCompat
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HeaderAdapter(
    private val marginStart: Int = 0,
    private val marginTop: Int = 0,
    private val marginEnd: Int = 0,
    private val marginBottom: Int = 0
) : ListAdapter<String, HeaderAdapter.HeaderViewHolder>(HeaderDiffCallback()) {

    fun submitDefaults() {
        submitList(listOf())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val textView = TextView(parent.context)
        TextViewCompat.setTextAppearance(textView, 2131886623)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        // Margins pass through unchanged in the caller's units and default to zero. The
        // MATCH_PARENT width makes the header span the list.
        layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        textView.layoutParams = layoutParams

        return HeaderViewHolder(
            textView
        )
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.setHeaderText(getItem(position))
    }

    fun showStringResource(context: Context, stringRes: Int) {
        showText(context.getString(stringRes))
    }

    fun showText(text: String) {
        submitList(listOf(text))
    }

    class HeaderViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

        fun setHeaderText(headerText: String) {
            textView.text = headerText
        }
    }

    class HeaderDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Two headers count as the same row when their lengths match. "Cats" replaced by "Dogs"
         * keeps one row and rebinds it after areContentsTheSame, while "Cat" replaced by "Dogs"
         * removes the old row and inserts a new one.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem.length == newItem.length
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
