/*
 * Lists order score details as checkboxes and reports each toggle with its checked state and
 * detail id. Submitted lists are diffed by id, then by equality, so unchanged rows are not
 * rebound. The adapter's callback is passed to each view holder, which re-attaches the checkbox
 * listener on every bind. Toggles are reported by the id captured at bind time, so the adapter
 * position is never needed.
 */
package order.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.Order
import ru.obterel.android.databinding.ItemOrderScoreBinding

class OrderScoreAdapter(
   val checkedChangeState: (checked: Boolean, orderScoreId: Int) -> Unit
) : ListAdapter<Order.Score.Detail, OrderScoreAdapter.OrderScoreViewHolder>(diffCallback) {

    companion object {

        private val diffCallback: DiffUtil.ItemCallback<Order.Score.Detail> = object : DiffUtil.ItemCallback<Order.Score.Detail>() {
            override fun areItemsTheSame(oldItem: Order.Score.Detail, newItem: Order.Score.Detail): Boolean {
                // A detail keeps its row across lists when its id is unchanged.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Order.Score.Detail, newItem: Order.Score.Detail): Boolean {
                // Relies on Order.Score.Detail equality; if it is not a data class, every submit rebinds
                // all rows.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderScoreViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return ItemOrderScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { OrderScoreViewHolder(it, checkedChangeState) }
    }

    override fun onBindViewHolder(holder: OrderScoreViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class OrderScoreViewHolder(
        val binding: ItemOrderScoreBinding,
        val onCheckedChangeListener: (checked: Boolean, orderScoreId: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Order.Score.Detail) {
            binding.checkBox.text = item.title
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.checked
            // The previous item's listener is detached before isChecked is set, so a recycled
            // holder does not report a toggle for the old item.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                notifyCheckedChanged(item, isChecked)
            }
        }

        private fun notifyCheckedChanged(orderScore: Order.Score.Detail, isChecked: Boolean) {
            // orderScore is the item captured by this bind's lambda, so a rebind to another detail
            // reports the new id.
            onCheckedChangeListener(isChecked, orderScore.id)
        }
    }
}
