/*
 * Single-choice gift list: each row shows a name, a photo and a checkbox, and a tap hands the gift
 * id to onPick; GiftDiffCallback lets ListAdapter update only the rows that changed.
 */
package gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader
import ru.obterel.android.databinding.ListItemPromoTypeGiftSingleBinding

/** Gifts of which one is picked: a tap reports the gift's id. */
class GiftAdapter(private val onPick: (id: Int) -> Unit) : ListAdapter<GiftItem, GiftAdapter.ViewHolder>(GiftDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemPromoTypeGiftSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = getItem(position)
        with(holder.binding) {
            tvName.text = gift.name
            // Only a count of exactly 1 shows as checked; 0 and counts above 1 show as unchecked.
            checkbox.isChecked = gift.count == 1
            ImageLoader.load(ivPhoto, gift.photo)
            // The listener is replaced on every bind, so a recycled row reports its current gift.
            root.setOnClickListener { onPick(gift.id) }
        }
    }

    class ViewHolder(val binding: ListItemPromoTypeGiftSingleBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Shared with GiftQuantityAdapter: rows match by id and count as unchanged only when every field
 * is equal.
 */
internal object GiftDiffCallback : DiffUtil.ItemCallback<GiftItem>() {
    override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem) = oldItem == newItem
}
