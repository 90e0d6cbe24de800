/*
 * Displays recommended catalog products as cards in a ListAdapter that matches items by id and
 * compares contents with equals. A full bind loads the image, title, click handlers, price block
 * and quantity badge. A "PAYLOAD" change, sent by notifyProductChanged, refreshes only price and
 * quantity, so the image and listeners stay as they were. Card clicks open the product card, and
 * the add button either adds the product or opens its card depending on inCart. The plus and minus
 * buttons call the callbacks supplied to the constructor. submitList also records whether any
 * product has an old price, and bindPrice reads that flag.
 */
package app.productlist

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemRecommendedProductsBinding
import ru.obterel.android.model.CatalogItemModel
import utils.PriceFormatter
import view.utils.hide
import view.utils.invisible
import view.utils.show
import product.ProductFormatter

class RecommendedProductsAdapter(
    val addToCart: (CatalogItemModel) -> Unit,
    val removeFromCart: (CatalogItemModel) -> Unit,
    val showProductCard: (CatalogItemModel) -> Unit
) : ListAdapter<CatalogItemModel, RecommendedProductsAdapter.ProductViewHolder>(
    ITEM_CALLBACK
) {

    /**
     * True when at least one product in the last submitted list has an oldPrice. A null list gives
     * false.
     */
    private var hasOldPrices: Boolean = false

    override fun submitList(list: List<CatalogItemModel>?) {
        super.submitList(list)
        hasOldPrices = list?.any { it.oldPrice != null } ?: false
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: ProductViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list falls through to the full bind. A first payload of "PAYLOAD"
        // rebinds only price and quantity and leaves the image, title and listeners from the last
        // full bind in place.
        if (payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else if (payloads[0] == "PAYLOAD") {
            val item = getItem(position)
            holder.bindPrice(item)
            holder.bindQuantity(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ListItemRecommendedProductsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProductViewHolder(binding)
    }

    fun notifyProductChanged(productId: Int) {
        // Looks up the product by id in the current list, then requests a partial rebind at its
        // index with the "PAYLOAD" marker that the payload overload checks for.
        val item = currentList.find { it.id == productId }
        notifyItemChanged(currentList.indexOf(item), "PAYLOAD")
    }

    companion object {
        const val PLACEHOLDER_LIMIT = 8

        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<CatalogItemModel>() {
            // Items match by id, so a product whose price or cart state changes is updated in
            // place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CatalogItemModel,
                newItem: CatalogItemModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }


    inner class ProductViewHolder(val binding: ListItemRecommendedProductsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CatalogItemModel) {
            bindProduct(item)
        }

        private fun bindProduct(model: CatalogItemModel) {
            loadImage(model.imageUrl, model.isAdultOnly)

            binding.productTitle.text = model.name

            // Layout params are replaced on every bind, so each card fills the parent width and
            // wraps its height.
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Ignores repeated clicks within one second
            binding.root.setOnClickListener(object : View.OnClickListener {
                // As in the cart row, each bind creates a fresh listener, which resets this
                // one-second window.
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        showProductCard(model)
                    }
                }
            })

            // Products already in the cart get a one-second debounce on the add button, which then
            // opens the card. Other products use 0, so only clicks within the same millisecond are
            // dropped.
            val timeout: Long = if (model.inCart) 1000 else 0

            binding.cartBlock.catalogCartAddBtn.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > timeout) {
                        lastClickTime = currentTime
                        if (model.inCart) {
                            showProductCard(model)
                        } else {
                            addToCart(model)
                        }
                    }
                }
            })

            // The plus and minus buttons have no debounce, so every tap reaches the cart
            // callbacks.
            binding.cartBlock.catalogCartPlusBtn.setOnClickListener { view -> onAddClick(this@RecommendedProductsAdapter, item=model, view=view) }

            binding.cartBlock.catalogCartMinusBtn.setOnClickListener { view -> onRemoveClick(this@RecommendedProductsAdapter, item=model, view=view) }

            bindPrice(model)
            bindQuantity(model)
        }

        private fun onAddClick(adapter: RecommendedProductsAdapter,
                               item: CatalogItemModel, view: View) {
            adapter.addToCart(item)
        }

        private fun onRemoveClick( adapter: RecommendedProductsAdapter,
                                   item: CatalogItemModel, view: View) {
            adapter.removeFromCart(item)
        }

        fun bindPrice(model: CatalogItemModel) {
            // For a product in the cart, the quantity is forced to 0.0, so the add-button branch
            // runs and shows the price through the in-cart template. Otherwise cartQuantity
            // chooses between the add button and the plus/minus controls.
            val cartQuantity = if (model.inCart) {
                0.0
            } else {
                model.cartQuantity
            }

            if (model.oldPrice != null) {
                binding.cartBlock.catalogOldPrice.show()
                binding.cartBlock.catalogOldPrice.text = binding.root.context.getString(
                    R.string.price_template,
                    PriceFormatter.formatPriceFloat(model.oldPrice.toFloat())
                )

                binding.cartBlock.catalogOldPrice.paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // The choice depends on the whole list: if any product has an old price, items
                // without one call invisible() instead of hide().
                if (hasOldPrices) {
                    //fake gone
                    binding.cartBlock.catalogOldPrice.invisible()
                } else {
                    binding.cartBlock.catalogOldPrice.hide()
                }
            }

            // For example, a product not in the cart with cartQuantity 2.0 shows the controls with
            // the price, and one with 0.0 shows the add button with the bare price.
            if (cartQuantity == 0.0) {
                binding.cartBlock.catalogCartAddBtn.visibility = View.VISIBLE
                binding.cartBlock.catalogCartControls.visibility = View.GONE

                if (model.inCart) {
                    binding.cartBlock.catalogCartAddBtn.text = String.format(
                        binding.root.context.getString(R.string.price_in_cart_template),
                        PriceFormatter.formatPrice(
                            model.price
                        )
                    )
                } else {
                    binding.cartBlock.catalogCartAddBtn.text =
                        PriceFormatter.formatPrice(model.price)
                }


            } else {
                binding.cartBlock.catalogCartAddBtn.visibility = View.GONE
                binding.cartBlock.catalogCartControls.visibility = View.VISIBLE
                binding.cartBlock.catalogPrice.text =
                    PriceFormatter.formatPrice(model.price)
            }
        }

        fun bindQuantity(model: CatalogItemModel) {
            // Adult-only products always show the adult tag and background and hide the quantity,
            // whatever their cart quantity. Other products show a non-zero quantity formatted with
            // their unit.
            if (model.isAdultOnly) {
                binding.backgroundImage.show()
                binding.tagIsAdult.show()
                binding.tvItemQuantity.hide()
            } else if (model.cartQuantity == 0.0) {
                binding.backgroundImage.hide()
                binding.tagIsAdult.hide()
                binding.tvItemQuantity.hide()
            } else {
                binding.tvItemQuantity.text = ProductFormatter.formatSum(model.cartQuantity, model.unit)
                binding.tvItemQuantity.show()
                binding.tagIsAdult.hide()
                binding.backgroundImage.show()
            }
        }

        private fun loadImage(photo: String?, isAdultOnly: Boolean) {
            // Glide shows the product placeholder while the image loads and also when loading
            // fails.
            Glide.with(binding.root.context)
                .load(photo)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
                .into(binding.productImage)
        }

    }
}
