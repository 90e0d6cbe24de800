/*
 * Shows catalog tags as Material chips and turns taps into category and subcategory choices. Rows
 * are diffed by each tag's value, and a change in the checked flag alone carries a payload.
 * Selection is drawn with the chip's activated state, which the click handler also reads to choose
 * between selecting the tag's value and clearing it.
 */
package app.catalog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.model.catalog.CatalogItems.ChipTag
import com.google.android.material.chip.Chip

class ChipListAdapter(
    private val onChipClickListener: (categoryId: Int, subCategoryId: Int?) -> Unit,
) : ListAdapter<ChipTag, ChipListAdapter.ChipViewHolder>(
    diffCallback,
) {

    companion object {
        // Payload for a change of the checked state only
        private const val CHECKED = 11
        private val diffCallback = object : DiffUtil.ItemCallback<ChipTag>() {
            override fun areContentsTheSame(oldItem: ChipTag, newItem: ChipTag): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ChipTag, newItem: ChipTag): Boolean =
                oldItem.value() == newItem.value()

            // A tag that flips its checked flag yields CHECKED; any other change gets the base
            // payload, which is null.
            override fun getChangePayload(oldItem: ChipTag, newItem: ChipTag): Any? {
                return if (oldItem.isChecked() != newItem.isChecked()) CHECKED
                else super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ChipViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.first() == CHECKED) {
            holder.setChecked(getItem(position).isChecked())
        }
        // The base method calls the two-argument overload, so bind() still runs after the check
        // above.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        return ChipViewHolder(
            Chip(parent.context).apply {
                // The chip never toggles its own checked state on tap; the highlight comes only
                // from setChecked.
                isCheckable = false
            },
            onChipClickListener
        )
    }

    class ChipViewHolder(
        private val chip: Chip,
        private val chipClickListener: (categoryId: Int, subCategoryId: Int?) -> Unit,
    ) : RecyclerView.ViewHolder(chip) {

        fun bind(item: ChipTag) {
            chip.text = item.text()
            setChecked(item.isChecked())
            // A click on an active chip clears the selected value
            chip.setOnClickListener {
                if (!chip.isActivated) {
                    // The category id is sent in both branches; only the subcategory argument
                    // changes.
                    chipClickListener(item.id(), item.value())
                } else {
                    chipClickListener(item.id(), null)
                }
            }
        }

        fun setChecked(checked: Boolean) {
            chip.isActivated = checked
        }
    }
}
