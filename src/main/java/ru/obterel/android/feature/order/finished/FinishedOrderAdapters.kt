/*
 * Three RecyclerView adapters for a finished order's lists share one two-line row built from the
 * platform's simple_list_item_2 layout. Each adapter holds the list last passed to setItems, and
 * that call redraws every row. The adapters differ only in which fields fill the two lines and in
 * whether a tap is handled.
 */
package ru.obterel.android.feature.order.finished

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import additionals.OrderAdditional
import ru.obterel.android.model.OrderProductModel
import utils.PriceFormatter

/** A two-line row: the name, and the count or price under it. */
class TwoLineHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views come from the platform two-line layout, which has text1 and text2; the non-null
     * assertion throws when the holder is created if either view is missing.
     */
    val title: TextView = view.findViewById(android.R.id.text1)!!
    val subtitle: TextView = view.findViewById(android.R.id.text2)!!

    companion object {
        /**
         * The row is inflated with attachToRoot set to false, because RecyclerView attaches the
         * row itself.
         */
        fun create(parent: ViewGroup) = TwoLineHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )
    }
}

/** The order's dishes; a tap opens the dish's card. */
class ProductsAdapter(private val onClick: (OrderProductModel) -> Unit) : RecyclerView.Adapter<TwoLineHolder>() {
    private var items: List<OrderProductModel> = emptyList()

    fun setItems(items: List<OrderProductModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val product = items[position]
        holder.title.text = product.name
        // A missing count is shown as 1. For example, count 3 and price 250 give "3 × " followed
        // by 250 as formatted by PriceFormatter.
        holder.subtitle.text = "${product.count ?: 1} × ${PriceFormatter.formatPrice(product.price)}"
        // The listener is replaced on each bind, so a recycled row opens the product it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener { onClick(product) }
    }

    override fun getItemCount() = items.size
}

/** The gifts that came with the order, under its dishes. */
class SummaryAdapter : RecyclerView.Adapter<TwoLineHolder>() {
    private var items: List<OrderProductModel> = emptyList()

    fun setItems(items: List<OrderProductModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        holder.title.text = items[position].name
        // A missing weight leaves the second line blank.
        holder.subtitle.text = items[position].weight.orEmpty()
    }

    override fun getItemCount() = items.size
}

/** The order's paid extras with their prices. */
class AdditionalsAdapter : RecyclerView.Adapter<TwoLineHolder>() {
    private var items: List<OrderAdditional> = emptyList()

    fun setItems(items: List<OrderAdditional>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        holder.title.text = items[position].name
        holder.subtitle.text = PriceFormatter.formatPrice(items[position].price)
    }

    override fun getItemCount() = items.size
}
