/*
 * Lists cart items in rows inflated from a binding, each showing the item's name and its formatted
 * price.
 */
package stoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.CartItem
import ru.obterel.android.databinding.ListItemChangeIngredientsBinding
import utils.PriceFormatter

/** The cart items a stop-list sheet is about: name and price of each. */
class IngredientsAdapter(private var items: List<CartItem>) : RecyclerView.Adapter<IngredientsAdapter.Holder>() {

    fun submitItems(items: List<CartItem>) {
        this.items = items
        // Every row is rebound, with no per-item diff or animation.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ListItemChangeIngredientsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.caption.text = item.name
        holder.binding.priceText.text = PriceFormatter.formatPrice(item.price)
    }

    /**
     * The holder keeps the binding, so rows are filled without looking views up.
     */
    class Holder(val binding: ListItemChangeIngredientsBinding) : RecyclerView.ViewHolder(binding.root)
}
