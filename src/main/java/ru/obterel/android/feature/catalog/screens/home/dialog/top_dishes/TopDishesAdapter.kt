/*
 * Turns a list of ListItems into views built in code, without layout files: products become
 * vertical cards and the ShowAllButton a centred text. Every tap goes to the onAction callback as
 * an Action; the adapter changes no cart state itself, and the counts it shows come only from the
 * products it is given. Updates go through ListAdapter with DiffCallback, so a new list rebinds
 * only the cards whose product changed.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import catalog.CartModels
import images.ImageLoader
import ru.obterel.android.R
import utils.PriceFormatter
import view.utils.dpToPx

/** The top dishes as cards with a counter, and after the first ones the "all orders" button. */
class TopDishesAdapter(private val onAction: (Action) -> Unit) :
    ListAdapter<TopDishesAdapter.ListItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * ShowAllButton is a plain class, so two instances are never equal; DiffCallback still treats
     * any two as the same item with the same contents.
     */
    sealed class ListItem {
        data class ProductItem(val product: CartModels.CartProduct) : ListItem()
        class ShowAllButton : ListItem()
    }

    sealed class Action {
        data class ItemClick(val item: CartModels.CartProduct) : Action()
        data class AddClick(val item: CartModels.CartProduct) : Action()
        data class RemoveClick(val item: CartModels.CartProduct) : Action()
        data object ShowAllOrders : Action()
    }

    /**
     * Two view types keep button holders and card holders from being reused for each other.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ListItem.ShowAllButton) TYPE_BUTTON else TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == TYPE_BUTTON) {
            val button = TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(0, 12.dpToPx(), 0, 12.dpToPx())
                setText(R.string.top_dishes_all_orders)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                // The button's click is set once here, because onBindViewHolder does nothing for
                // it.
                setOnClickListener { onAction(Action.ShowAllOrders) }
            }
            return object : RecyclerView.ViewHolder(button) {}
        }
        return ProductViewHolder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ProductViewHolder && item is ListItem.ProductItem) holder.bind(item.product)
    }

    /**
     * Inner so that bind can reach onAction. The child views are made once per holder and reused
     * on each bind.
     */
    inner class ProductViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val image = ImageView(root.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        private val title = TextView(root.context)
        private val price = TextView(root.context)
        private val minus = TextView(root.context).apply { text = "−"; gravity = Gravity.CENTER }
        private val count = TextView(root.context).apply { gravity = Gravity.CENTER }
        private val plus = TextView(root.context).apply { text = "+"; gravity = Gravity.CENTER }

        init {
            root.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120.dpToPx()))
            root.addView(title)
            root.addView(price)
            root.addView(LinearLayout(root.context).apply {
                addView(minus, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(count, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(plus, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            })
        }

        fun bind(product: CartModels.CartProduct) {
            ImageLoader.load(image, product.imageUrl)
            title.text = product.title
            // The discount price is shown when present, otherwise the full price.
            price.text = PriceFormatter.formatPrice(product.discountPrice ?: product.price)
            count.text = product.count.toString()
            // INVISIBLE rather than GONE at zero, so the three weighted slots keep their width and
            // the count stays centred.
            minus.visibility = if (product.count > 0) View.VISIBLE else View.INVISIBLE
            // The listeners are set again on each bind, so they carry the product now shown, not
            // the one the holder showed before.
            itemView.setOnClickListener { onAction(Action.ItemClick(product)) }
            // A dish with modifiers is chosen on its card, as on the home.
            plus.setOnClickListener { onAction(if (product.hasModifiers) Action.ItemClick(product) else Action.AddClick(product)) }
            minus.setOnClickListener { onAction(Action.RemoveClick(product)) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = when {
            // Cards match by product id, so a changed count keeps the same item and only its
            // contents differ, which rebinds that one card.
            oldItem is ListItem.ProductItem && newItem is ListItem.ProductItem -> oldItem.product.id == newItem.product.id
            else -> oldItem is ListItem.ShowAllButton && newItem is ListItem.ShowAllButton
        }

        /**
         * For products, data class equality compares the whole product, so a new count or price
         * counts as a change.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
            if (oldItem is ListItem.ProductItem && newItem is ListItem.ProductItem) oldItem == newItem else areItemsTheSame(oldItem, newItem)
    }

    private companion object {
        const val TYPE_PRODUCT = 0
        const val TYPE_BUTTON = 1
    }
}

/** Spacing around the cards of the two-column grid. */
class TopDishesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 4 dp on every side gives 8 dp between neighbouring cards and 4 dp at the grid edges.
        val spacing = 4.dpToPx()
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
