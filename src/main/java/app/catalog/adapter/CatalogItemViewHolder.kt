/*
 * Binds one catalog product card in a RecyclerView: image, price button, titles, rating, tags,
 * cart-count badge and availability state. bind() sets every part, while bindPartial() and
 * bindAvailability() redo only the listeners plus the image or availability parts, leaving other
 * views as last bound. Button and card clicks go to the three constructor callbacks. Opening a
 * product, and adding one with modifiers, first pass through a shared TimeWaitAdapter gate, while
 * plain add and remove call back directly.
 */
package app.catalog.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import catalog.CartModels.CartProduct
import catalog.CardType
import image.AdultImageTransformation
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemCatalogNewBinding
import ru.obterel.android.view.component.catalog.CatalogButton
import utils.TimeWaiter
import view.utils.hide
import view.utils.show

/**
 * isShowUnavailableText decides whether non-AVAILABLE items get a disabled button with a reason
 * text or are bound as if available.
 */
class CatalogItemViewHolder(
    private val binding: ListItemCatalogNewBinding,
    private val isShowUnavailableText: Boolean,
    private val onActionOpen: (CartProduct) -> Unit,
    private val onActionAdd: (CartProduct) -> Unit,
    private val onActionRemove: (CartProduct) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One gate per holder, shared by open() and addItem(), so both routes to onActionOpen use the
     * same TimeWaiter instance.
     */
    private val timeWaitGate = TimeWaitAdapter(TimeWaiter())

    fun bind(item: CartProduct) {
        loadImage(item.imageUrl, item.isAdultOnly)
        bindClickListeners(item)
        bindPrice(item.hasModifiers, item.price, item.discountPrice)
        bindTitles(item.title, item.countAndWeight, item.selfDiscountPercent)
        bindAvailabilityTop(item.cartCount, item.hasModifiers, item.selfDiscountPercent, item.availabilityTop)
        bindCountBadge(item.cartCount, item.isAdultOnly, item.availabilityTop)
        // A positive rating shows the rating and hides the new-item label. A rating of 0 or less
        // hides the rating, and the label then shows only for BANNER_CARD items.
        if (item.rating > 0) {
            bindRating(item.rating)
            binding.tvRating.show()
            binding.tvNewItem.hide()
        } else {
            binding.tvRating.hide()
            binding.tvNewItem.isVisible = item.cardType == CardType.BANNER_CARD
        }
        binding.tagsView.setTags(item.tags, item.discountPrice != null)
    }

    fun loadImage(url: String, isAdultOnly: Boolean) {
        var glide = Glide.with(binding.root.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
        // Adult-only images get an AdultImageTransformation before the error placeholder and
        // target are set; other images load with only the cross-fade.
        if (isAdultOnly) {
            glide = glide.transform(AdultImageTransformation(binding.root.context, 15f))
        }
        glide
            .error(R.drawable.image_error)
            .into(binding.image)
    }

    /**
     * Refreshes the listeners, image and count badge only; price, titles, rating and tags stay as
     * an earlier bind() set them.
     */
    fun bindPartial(item: CartProduct) {
        bindClickListeners(item)
        loadImage(item.imageUrl, item.isAdultOnly)
        bindCountBadge(item.cartCount, item.isAdultOnly, item.availabilityTop)
    }

    /**
     * Listeners are rebound too, because each one captures the CartProduct it was built with and
     * would otherwise act on the old item.
     */
    fun bindAvailability(item: CartProduct) {
        bindClickListeners(item)
        bindCountBadge(item.cartCount, item.isAdultOnly, item.availabilityTop)
        bindAvailabilityTop(item.cartCount, item.hasModifiers, item.selfDiscountPercent, item.availabilityTop)
    }

    fun bindTitles(title: String, countAndWeight: String, selfDiscountPercent: Int?) {
        binding.tvTitle.text = title
        binding.tvCountAndWeight.text = countAndWeight
        // A null percent leaves the old text in place; whether the label shows is set separately
        // by setSelfDiscountVisible().
        if (selfDiscountPercent != null) {
            binding.tvDiscountSelf.text = binding.root.context
                .getString(R.string.discount_max_percent_stub, selfDiscountPercent)
        }
    }

    fun bindPrice(hasModifiers: Boolean, price: Double, discountPrice: Float?) {
        binding.button.setPrice(price)
        binding.button.setDiscountPrice(discountPrice)
        binding.button.setHaveModifiers(hasModifiers)
    }

    fun bindClickListeners(item: CartProduct) {
        binding.button.setOnIncrementButtonClickListener(object : CatalogButton.OnIncrementClickListener { override fun onClick() = addItem(item) })
        binding.button.setOnDecrementButtonClickListener(object : CatalogButton.OnDecrementClickListener { override fun onClick() = remove(item) })
        binding.card.setOnClickListener { open(item) }
    }

    fun bindCartCount(cartCount: Int, hasModifiers: Boolean, selfDiscountPercent: Int?) {
        // With modifiers the count is treated as 0, so the self-discount label can show while
        // items are in the cart. For example, hasModifiers=true, cartCount=3 and percent=10 shows
        // it, while no modifiers and cartCount=2 hides it.
        val count = if (hasModifiers) 0 else cartCount
        val hasSelfDiscount = count == 0 &&
                selfDiscountPercent != null &&
                selfDiscountPercent > 0
        setSelfDiscountVisible(hasSelfDiscount)
        // The button still gets the raw cartCount, not the zeroed value.
        binding.button.setCount(cartCount)
        // Re-enables the button, since bindAvailabilityTop() disables it for unavailable items and
        // a recycled holder may still be disabled.
        binding.button.isEnabled = true
    }

    fun bindRating(rating: Float) {
        // A rating of exactly 10 prints as "10". Any other rating prints with one decimal in
        // Locale.US, so 4.56 becomes "4.6" with a dot whatever the device locale.
        val ratingText = rating.takeIf { it == 10f }?.toInt()?.toString() ?: "%.01f"
            .format(Locale.US, rating)
        binding.tvRating.text = ratingText
    }

    fun setSelfDiscountVisible(show: Boolean) {
        binding.tvDiscountSelf.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun bindAvailabilityTop(
        cartCount: Int,
        hasModifiers: Boolean,
        selfDiscountPercent: Int?,
        availabilityTop: CartProduct.Availability
    ) {
        if (isShowUnavailableText) {
            // Both unavailable cases hide the self-discount label, show their own reason text and
            // disable the button; only AVAILABLE goes through bindCartCount().
            when (availabilityTop) {
                CartProduct.Availability.AVAILABLE -> bindCartCount(cartCount, hasModifiers, selfDiscountPercent)
                CartProduct.Availability.AVAILABLE_IN_DIFF_DEPARTMENT -> {
                    setSelfDiscountVisible(false)
                    binding.button.setDisabledText(R.string.less_rate)
                    binding.button.isEnabled = false
                }
                CartProduct.Availability.NOT_AVAILABLE -> {
                    setSelfDiscountVisible(false)
                    binding.button.setDisabledText(R.string.unavailable)
                    binding.button.isEnabled = false
                }
            }
        } else {
            bindCartCount(cartCount, hasModifiers, selfDiscountPercent)
        }
    }

    fun bindCountBadge(
        cartCount: Int,
        isAdultOnly: Boolean,
        availabilityTop: CartProduct.Availability
    ) {
        // Branch order matters: an adult-only item shows the adult tag and dimmed background even
        // when unavailable, and never shows the count.
        when {
            isAdultOnly -> {
                binding.imageAlphaBackground.show()
                binding.tagIsAdult.show()
                binding.tvCount.hide()
            }
            availabilityTop != CartProduct.Availability.AVAILABLE -> {
                binding.imageAlphaBackground.hide()
                binding.tvCount.hide()
                binding.tagIsAdult.hide()
            }
            else -> {
                binding.tvCount.text = "$cartCount"
                // A count of 0 hides both the badge and the background; cartCount=2 shows "2" over
                // the dimmed image.
                binding.tvCount.isVisible = cartCount > 0
                binding.imageAlphaBackground.isVisible = cartCount > 0
                binding.tagIsAdult.hide()
            }
        }
    }

    /**
     * For a product with modifiers, the increment button opens it through the gate instead of
     * adding it.
     */
    private fun addItem(data: CartProduct) {
        when {
            data.hasModifiers -> timeWaitGate { onActionOpen.invoke(data) }
            else -> onActionAdd.invoke(data)
        }
    }

    private fun open(data: CartProduct) {
        timeWaitGate { onActionOpen.invoke(data) }
    }

    /**
     * Removal skips the gate and calls back on every decrement click.
     */
    private fun remove(data: CartProduct) {
        onActionRemove.invoke(data)
    }
}
