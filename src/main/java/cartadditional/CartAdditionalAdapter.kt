/*
 * RecyclerView adapter that flattens the slots of all groups into one list and keeps its own
 * counts. A counter tap changes the local copy of that slot, redraws the row and emits ItemAdded
 * or ItemRemoved through onEvent. Counts in the groups passed in are never written. The next
 * submitItems replaces every local change.
 */
package cartadditional

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import domain.DeliveryGroup
import domain.DeliverySlot
import ru.obterel.android.databinding.ListItemCartAdditionalBinding
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalEvent
import ru.obterel.android.view.component.design_system.DalterelItemCounterView
import utils.PriceFormatter

/**
 * The extras of all groups, one row each; the counts change here at once and every tap is
 * reported through [onEvent].
 */
class CartAdditionalAdapter(
    private val onEvent: (CartAdditionalEvent) -> Unit
) : RecyclerView.Adapter<CartAdditionalAdapter.ViewHolder>() {

    /**
     * Only submitItems and change write this list. Positions index the flattened list, not a
     * group.
     */
    private val slots = mutableListOf<DeliverySlot>()

    /**
     * Replaces all rows and redraws everything. Counts changed locally since the last call are
     * lost.
     */
    fun submitItems(items: List<DeliveryGroup>) {
        slots.clear()
        slots.addAll(items.flatMap { it.slots })
        notifyDataSetChanged()
    }

    override fun getItemCount() = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemCartAdditionalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = slots[position]
        with(holder.binding) {
            tvName.text = slot.title
            tvPrice.text = PriceFormatter.formatPrice(slot.price)
            counter.count = slot.count
            // The decrement button is offered only when the count is above zero.
            counter.isDecrementAvailable = slot.count > 0
            // A new listener is set on each bind. It reads bindingAdapterPosition at tap time, so
            // a row that moved since binding still changes the right slot.
            counter.onCountChangeListener = object : DalterelItemCounterView.OnCountChangeListener {
                override fun onIncrement(count: Int) = change(holder.bindingAdapterPosition, +1)
                override fun onDecrement(count: Int) = change(holder.bindingAdapterPosition, -1)
            }
        }
    }

    private fun change(position: Int, step: Int) {
        // NO_POSITION means the row is no longer tied to the adapter, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val slot = slots[position]
        // Counts never go below zero, e.g. a count of 0 with step -1 returns with no update and no
        // event.
        if (slot.count + step < 0) return
        slots[position] = slot.copy(count = slot.count + step)
        notifyItemChanged(position)
        // The event carries the slot as it was before the change, e.g. count 2 when it has just
        // become 3.
        onEvent(
            if (step > 0) CartAdditionalEvent.ItemAdded(position, slot)
            else CartAdditionalEvent.ItemRemoved(position, slot)
        )
    }

    class ViewHolder(val binding: ListItemCartAdditionalBinding) : RecyclerView.ViewHolder(binding.root)
}
