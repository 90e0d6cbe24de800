/*
 * Shows the catalog's categories as a row of text chips and keeps track of which one is selected.
 * A tap first moves selectedPosition, which redraws the old and new chips and records the scroll
 * direction, and only then reports the category to onClick. ListAdapter diffs submitted lists by
 * category id, and selectedCategoryId reads the selected entry from the current list.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import catalog.CartModels
import ru.obterel.android.R

/**
 * The category chips above the catalog; one is selected at a time. scrollDirection tells whether
 * the last change of the selection went forward (NEXT) or back (PREVIOUS).
 */
class CategoriesAdapter(
    private val onClick: (id: Int, title: String) -> Unit
) : ListAdapter<CartModels.Category, CategoriesAdapter.ChipViewHolder>(DIFF) {

    enum class ScrollDirection { NEXT, PREVIOUS }

    var scrollDirection: ScrollDirection = ScrollDirection.NEXT
        private set

    /**
     * Changing the value rebinds only the two affected rows: going from 2 to 5 sets NEXT and
     * redraws rows 2 and 5, while setting 5 again does nothing.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (value == field) return
            scrollDirection = if (value > field) ScrollDirection.NEXT else ScrollDirection.PREVIOUS
            // The old value is kept before field is overwritten, so the previously selected chip
            // is rebound as well.
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    /**
     * Null when the list is empty or the selected position lies past its end.
     */
    val selectedCategoryId: Int?
        get() = currentList.getOrNull(selectedPosition)?.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder =
        ChipViewHolder(TextView(parent.context).apply {
            // 12dp converted to pixels, e.g. 24 at density 2.0.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // The chosen chip (activated) takes the accent colour.
            setTextColor(parent.context.getColorStateList(R.color.category_chip_text))
        })

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val category = getItem(position)
        holder.chip.text = category.title
        holder.chip.isActivated = position == selectedPosition
        holder.chip.setOnClickListener {
            // Read at click time rather than bind time because rows may have moved since binding;
            // NO_POSITION means the row is being removed.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = current
            onClick(category.id, category.title)
        }
    }

    class ChipViewHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CartModels.Category>() {
            // Rows count as the same category by id, so a renamed category is updated in place
            // rather than replaced.
            override fun areItemsTheSame(oldItem: CartModels.Category, newItem: CartModels.Category) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CartModels.Category, newItem: CartModels.Category) = oldItem == newItem
        }
    }
}
