/*
 * Renders cart entries in a delegate-based list: the delegate claims any position holding a
 * CartItem, inflates the cart row layout and binds it through CartItemViewHolder. Binding fills
 * the image, name, formatted amount, price, optional discount, weight and modifier lines. It also
 * wires three click targets back to the CartItemListener passed to the constructor. Row clicks
 * convert the item's modifiers into ModifierModel values, while the plus and minus buttons pass
 * the CartItem modifiers unchanged.
 */
package app.productlist

import adapter.AdapterDelegate
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.CartItem
import model.CartItem.Modifier as CartItemModifier
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemCartItemBinding
import ru.obterel.android.model.ModifierModel
import utils.PriceFormatter
import view.utils.hide
import view.utils.inflateView
import view.utils.show
import images.ImageLoader
import product.ProductFormatter

class CartItemAdapterDelegate(
    private val listener: CartItemListener
) : AdapterDelegate<List<Any>>() {

    interface CartItemListener {
        fun onIncrement(itemId: Int, modifiers: List<CartItemModifier>)
        fun onDecrement(itemId: Int, modifiers: List<CartItemModifier>)
        fun onItemClick(itemId: Int, modifiers: List<ModifierModel>)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is CartItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CartItemViewHolder(parent.inflateView(R.layout.list_item_cart_item))
    }

    /**
     * Payloads are not used, so every bind redraws the whole row. The cast holds only when
     * isForViewType matched this position.
     */
    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as CartItem
        (holder as CartItemViewHolder).bind(item)
    }

    inner class CartItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = ListItemCartItemBinding.bind(containerView)

        fun bind(model: CartItem) {
            ImageLoader.load(binding.image, model.imageUrl)

            // Ignores repeated clicks within one second
            binding.root.setOnClickListener(object : View.OnClickListener {
                // This state lives in the listener instance, and bind creates a new listener each
                // time, so the one-second window restarts whenever the row is rebound.
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // The comparison is strict, so a click exactly 1000 ms after the last accepted
                    // one is still dropped. The first click always passes because lastClickTime
                    // starts at 0.
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        // A null modifier groupId is sent as 0.
                        listener.onItemClick(
                            model.id,
                            model.modifiers.map { ModifierModel(it.id, it.groupId ?: 0, it.amount) })
                    }
                }
            })

            binding.firstButton.setOnClickListener { view -> onIncrementClick(model, view) }

            binding.secondButton.setOnClickListener { view -> onDecrementClick(model, view) }


            // The discount view is shown only when a discount exists and differs from the price
            // converted to float. For example, price 250 with discount 250f hides it, while
            // discount 300f shows it struck through. The null check here covers the !! below.
            if (!(model.discount == null || model.discount == model.price.toFloat())) {
                binding.productDiscount.show()
                binding.productDiscount.text = binding.root.context.getString(
                    R.string.price_template,
                    PriceFormatter.formatPriceFloat(model.discount!!)
                )
                binding.productDiscount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.productDiscount.hide()
            }

            binding.quantityText.text = model.name
            // Wrapping the result in "%s".format leaves the formatted amount text unchanged.
            binding.titleText.text = "%s".format(ProductFormatter.formatSum(model.amount, model.isWeighted, false))
            binding.oldPriceText.text = PriceFormatter.formatPrice(model.price)

            // Blank weight strings are treated like null and hide the view.
            if (!model.weight.isNullOrBlank()) {
                binding.productWeight.text = "%s".format(model.weight)
                binding.productWeight.show()
            } else {
                binding.productWeight.hide()
            }

            if (model.modifiers.isNotEmpty()) {
                binding.productMods.show()
                val sb = StringBuilder()
                // Each modifier becomes a "+ name" line, with a newline only between entries, so
                // modifiers A and B give "+ A\n+ B".
                model.modifiers.forEachIndexed { i, item->
                    sb.append("+ ")
                        .append(item.name)
                    if (i != model.modifiers.size - 1) {
                        sb.append("\n")
                    }
                }
                binding.productMods.text = sb
            } else {
                binding.productMods.hide()
            }
        }

        /**
         * The delegate parameter defaults to the enclosing adapter delegate, so the listener from
         * the outer constructor receives the call.
         */
        private fun onIncrementClick(item: CartItem, view: View, delegate: CartItemAdapterDelegate = this@CartItemAdapterDelegate) {
            val mods = item.modifiers
            delegate.listener.onIncrement(item.id, mods)
        }

        private fun onDecrementClick(item: CartItem, view: View, delegate: CartItemAdapterDelegate = this@CartItemAdapterDelegate) {
            val mods = item.modifiers
            delegate.listener.onDecrement(item.id, mods)
        }
    }


}
