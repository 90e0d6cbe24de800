/*
 * Renders catalog search results as a diffed list whose rows turn clicks into ProductEvent
 * callbacks through onEvent. The diff callback matches rows by id and returns a payload string
 * when the count, or else the adult flag, differs. onBindViewHolder sends that payload to a
 * partial bind on ItemViewHolder and sends anything else to the full bind. The listeners capture
 * the current item, so both bind paths that follow a count change register them again.
 */
package search

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import search.ProductEvent as ClientEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import product.ProductFormatter
import image.AdultImageTransformation
import ru.obterel.android.databinding.ItemCatalogSearchBinding
import ru.obterel.android.model.CatalogItemModel
import view.utils.dpToPx
import view.utils.hide
import view.utils.show

class CatalogAdapter(
    private val onEvent: (ClientEvent) -> Unit,
    private val displayWidth: Int
) :
    ListAdapter<CatalogItemModel, CatalogAdapter.ItemViewHolder>(itemDiffCallback) {

    companion object {
        private val itemDiffCallback = object : DiffUtil.ItemCallback<CatalogItemModel>() {
            // Rows match by id. Contents compare with equals, so any other field that differs
            // makes DiffUtil ask getChangePayload.
            override fun areItemsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CatalogItemModel, newItem: CatalogItemModel
            ) = oldItem == newItem

            // A count change yields "ITEM_COUNT" first; otherwise an adult-flag change yields
            // "PAYLOAD_IS_ADULT". For example, count 1 to 2 gives "ITEM_COUNT". A change to the
            // title alone falls to super, whose default is null, so the row gets a full bind.
            override fun getChangePayload(oldItem: CatalogItemModel, newItem: CatalogItemModel) =
                when {
                    oldItem.count != newItem.count -> "ITEM_COUNT"
                    oldItem.isAdultOnly != newItem.isAdultOnly -> "PAYLOAD_IS_ADULT"
                    else -> super.getChangePayload(oldItem, newItem)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemCatalogSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any?>) {
        // A partial bind is done only for a single payload. Several merged payloads, empty
        // payloads and unknown values fall through to the full bind.
        val pl = payloads.singleOrNull()
        // Falling through to super ends in the two-argument onBindViewHolder, so the row gets
        // bind().
        when {
            pl == "ITEM_COUNT" -> holder.bindCountChange(getItem(position))
            pl == "PAYLOAD_IS_ADULT" -> holder.bindAdultChange(getItem(position))
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class ItemViewHolder(
        private val binding: ItemCatalogSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once for each created holder. displayWidth is fixed for the adapter, so every
         * holder gets the same layout, and no bind method touches the photo card's visibility or
         * the title's margins.
         */
        init {
            // Narrow screens: no photo, the title moves up instead
            when {
                displayWidth <= 320 -> {
                    binding.catalogPhotoCard.hide()
                    // The cast needs the title's parent layout to give it MarginLayoutParams; with
                    // any other type it throws ClassCastException.
                    val params = binding.catalogTitle.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 16.dpToPx(), 0, 0)
                    // Assigning the params back makes the view request a new layout, so the new
                    // top margin takes effect.
                    binding.catalogTitle.layoutParams = params
                }
            }
        }

        /**
         * Adult-only items get a blurring AdultImageTransformation; other requests pass through unchanged.
         */
        private fun loadImage(url: String?, isAdultOnly: Boolean) = with(binding) {
            // into(catalogPhoto) replaces any earlier request on that ImageView, so a recycled
            // holder does not later show the previous item's photo. The same drawable serves as
            // both placeholder and error image.
            Glide.with(root.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .let { request ->
                    if (isAdultOnly)
                        request.transform(AdultImageTransformation(root.context))
                    else
                        request
                }
                .placeholder(2131165923)
                .error(2131165923)
                .into(catalogPhoto)
        }

        private fun bindPrice(hasModifiers: Boolean, price: Double, discountPrice: Float?) {
            binding.catalogButton.setPrice(price)
            binding.catalogButton.setDiscountPrice(discountPrice)
            binding.catalogButton.setHaveModifiers(hasModifiers)
        }

        private fun onIncrementClick( model: CatalogItemModel) {
            onEvent(
                ClientEvent(
                    catalogItemModel = model,
                    action = when  {
                        // An item with any modifier groups sends SHOW_CARD instead of ADD, so the
                        // increment button opens the card rather than adding a unit. Decrement
                        // always sends REMOVE.
                        model.modifierGroups.isNotEmpty() -> ClientEvent.Action.SHOW_CARD
                        else -> ClientEvent.Action.ADD
                    }
                )
            )
        }

        private fun onDecrementClick(model: CatalogItemModel) {
            onEvent(
                ClientEvent(
                    catalogItemModel = model,
                    action = ClientEvent.Action.REMOVE
                )
            )
        }

        private fun onCardClick(model: CatalogItemModel, view: View) {
            onEvent(
                ClientEvent(
                    catalogItemModel = model,
                    action = ClientEvent.Action.SHOW_CARD
                )
            )
        }

        private fun bindCount(model: CatalogItemModel) {
            // Items with modifiers always show zero on the button. With hasModifiers true and
            // count 3, setCount(0.0) is called, while a plain item with count 3 shows 3.
            val count = when {
                model.hasModifiers -> 0.0
                else -> model.count
            }
            binding.catalogButton.setCount(count)
        }

        /**
         * The full bind sets every view that a row shows, so a recycled holder carries nothing
         * over from its previous item.
         */
        fun bind(item: CatalogItemModel) {
            bindListeners(item)
            loadImage(item.imageUrl, item.isAdultOnly)
            bindPrice(item.hasModifiers, item.price, item.discountPrice)
            bindTitle(item.title)
            bindCount(item)
            bindBadges(item)
        }

        /**
         * On the count payload path, the button count and the quantity badge change. The listeners
         * are registered again because their lambdas captured the previous item and would
         * otherwise send events that carry the old count.
         */
        fun bindCountChange(item: CatalogItemModel) {
            bindCount(item)
            bindBadges(item)
            bindListeners(item)
        }

        /**
         * On the adult-flag payload path, the image is reloaded so that the blur transformation is
         * added or dropped, and the badges switch between the adult tag and the quantity.
         */
        fun bindAdultChange(item: CatalogItemModel) {
            loadImage(item.imageUrl, item.isAdultOnly)
            bindBadges(item)
        }

        fun bindTitle(title: String) {
            binding.catalogTitle.text = title
        }

        fun bindListeners(item: CatalogItemModel) = with(binding) {
            catalogButton.setOnIncrementButtonClickListener { onIncrementClick(item) }
            catalogButton.setOnDecrementButtonClickListener { onDecrementClick(item) }
            root.setOnClickListener { view -> onCardClick(item, view) }
        }

        fun bindBadges(model: CatalogItemModel) = with(binding) {
            // Adult-only items show the overlay and the adult tag and hide the quantity at any
            // count. Otherwise count 0 hides both the overlay and the quantity, and count 2 shows
            // both, with text from ProductFormatter.formatQuantity.
            when {
                model.isAdultOnly -> {
                    imageAlphaBackground.show()
                    tagIsAdult.show()
                    tvItemQuantity.hide()
                }

                else -> {
                    imageAlphaBackground.isVisible = model.count > 0
                    tvItemQuantity.isVisible = model.count > 0
                    tvItemQuantity.text = ProductFormatter.formatQuantity(model.count, model.measureUnit)
                    tagIsAdult.hide()
                }
            }
        }
    }
}
