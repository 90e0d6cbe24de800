/*
 * Renders a list of promotions as cards. Each card shows a title, an on/off toggle, an optional
 * description, a reward tag, and a gift area with photos and counts. The adapter receives
 * PromoModel items through ListAdapter, and the diff callback below compares old and new lists.
 * For each item, bindItem applies the enabled state first and then binds the reward tag and the
 * gifts. Clicks on the card and on views c and d, and changes to toggle i, are passed back as the
 * item at the holder's current position through the two constructor callbacks.
 */
package app.promo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.promo2.ProductModel
import app.promo2.PromoModel
import app.promo2.PromoReward
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import entity.PromoEvent
import utils.PriceFormatter
import images.ImageLoader
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemPromoBinding
import view.utils.dpToPx
import view.utils.hide
import view.utils.show

/**
 * onOpenDialogClick receives the tapped promo from the three debounced click listeners.
 * onActivatePromoEvent receives the new checked value of toggle i together with its promo.
 */
class PromoRewardAdapter(
    private val onOpenDialogClick: (PromoModel) -> Unit,
    private val onActivatePromoEvent: (Boolean, PromoModel) -> Unit,
) : ListAdapter<PromoModel, PromoRewardAdapter.PromoViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val promo = getItem(position)
        holder.bindItem(promo)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself. The parent is
     * still passed so that the layout params from the XML resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val promoBinding = ListItemPromoBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return PromoViewHolder(promoBinding)
    }

    /**
     * Declared inner so the listeners can call the adapter's getItem and its constructor
     * callbacks. One holder is reused across many positions, so it must not keep per-item state.
     */
    inner class PromoViewHolder(val binding: ListItemPromoBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val context: Context
            get() = binding.root.context

        /**
         * Listeners are installed once per holder, not per bind. Each one looks up the item at
         * click time through bindingAdapterPosition, so a recycled holder always reports the promo
         * it currently shows.
         */
        init {
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Each listener object keeps its own timestamp, so the card, c and d are throttled
                // separately from each other.
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // A click passes only if more than 1000 ms have passed since the last accepted
                    // one. For example, after an accepted click at 5000, a click at 5800 (gap 800)
                    // is dropped and one at 6001 (gap 1001) passes. Starting at 0 lets the first
                    // click through.
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        // bindingAdapterPosition is NO_POSITION while the item is being removed or
                        // before the layout catches up. Those clicks are ignored so that getItem
                        // is never called with -1.
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onOpenDialogClick.invoke(getItem(position))
                        }
                    }
                }
            })

            // The same 1000 ms debounce, kept separately for view c. It opens the same dialog
            // callback as the card.
            binding.c.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onOpenDialogClick.invoke(getItem(position))
                        }
                    }
                }
            })
            // A third copy of the debounce for view d, again forwarding to onOpenDialogClick.
            binding.d.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onOpenDialogClick.invoke(getItem(position))
                        }
                    }
                }
            })

            // Forwards every checked change together with the item at the current position.
            // bindItem sets the checked value through setCheckedWithoutCheckListener rather than
            // assigning it directly.
            binding.i.setOnCheckedChangeListener { _, isChecked ->
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onActivatePromoEvent(isChecked, getItem(position))
                }
            }
        }

        /**
         * The order matters: setEnabledState runs before bindReward, because updateGiftVisibility
         * reads f.isEnabled to decide whether c is shown.
         */
        fun bindItem(model: PromoModel) {
            val isEnabled = model.status == PromoEvent.PromoState.ACTIVE

            //Заголовок акции
            binding.o.text = model.title

            //колечико акции
            binding.i.setCheckedWithoutCheckListener(isEnabled)

            //Загрузка состояния для полей ввода
            setEnabledState(isEnabled)

            // Only GiftSingle and GiftMultiply count as a gift choice. GiftSimple and Dish do not.
            val isGiftChoice = model.reward is PromoReward.GiftSingle ||
                    model.reward is PromoReward.GiftMultiply
            // The total of count over all reward products, for example counts 0, 2 and 1 give 3.
            // Any non-zero total counts as a chosen reward.
            val rewardCount = model.reward.products.sumOf { it.count }
            val isRewardChecked = rewardCount != 0

            // Toggle i is shown only for auto promos. If the promo is not a gift choice, it is
            // always shown. For a gift choice, it is shown when the promo is active or when at
            // least one gift has been picked, so an inactive GiftSingle with a total of zero hides
            // it.
            binding.i.isVisible = model.isAuto &&
                    ((isGiftChoice && isEnabled) ||
                            (isRewardChecked && isGiftChoice) ||
                            !isGiftChoice)

            //загрузка описания акции
            showDescription(model.description)

            //загрузка вознаграждения по акции
            bindReward(model.reward)
        }

        /**
         * j and k get both enabled and selected. The other views only get enabled.
         */
        fun setEnabledState(enabled: Boolean) {
            binding.j.isEnabled = enabled
            binding.j.isSelected = enabled

            binding.k.isEnabled = enabled
            binding.k.isSelected = enabled

            binding.c.isEnabled = enabled
            binding.m.isEnabled = enabled
            binding.n.isEnabled = enabled
            binding.o.isEnabled = enabled
            binding.l.isEnabled = enabled
            binding.f.isEnabled = enabled
        }

        /**
         * The tag runs first and then the gift area. The two only touch separate views, except
         * that both depend on the enabled state set earlier.
         */
        fun bindReward(reward: PromoReward) {
            bindRewardTag(reward)
            bindGifts(reward)
        }

        /**
         * Each reward type sets visibility of d, e, n and m explicitly, because a recycled holder
         * may still show views from a different reward type.
         */
        fun bindGifts(reward: PromoReward) {
            if (reward is PromoReward.Dish) {
                binding.d.hide()
                showProductPhotos(reward.products)

                // With more than one dish, m shows a gift count instead of a name. For example,
                // three products give formatGiftCount(3), while one product shows its name in n.
                val isMultiply = reward.products.size > 1

                if (isMultiply) {
                    binding.n.hide()
                    binding.m.show()

                    binding.m.text = formatGiftCount(reward.products.size)

                } else {
                    binding.n.show()
                    binding.m.hide()

                    binding.n.text = reward.products.firstOrNull()?.name
                }

                // isCountable is false, so c and j are hidden for dishes.
                updateGiftVisibility(
                    show = reward.products.isNotEmpty(),
                    isCounted = isMultiply,
                    isCountable = false
                )
            } else if (reward is PromoReward.GiftSimple) {
                binding.d.hide()
                showProductPhotos(reward.products)

                binding.n.show()
                binding.m.hide()

                binding.n.text = reward.products.firstOrNull()?.name
                updateGiftVisibility(
                    show = reward.products.isNotEmpty(),
                    isCounted = false,
                    isCountable = false
                )
            } else if (reward is PromoReward.GiftSingle) {
                // Only picked products (count above 0) are photographed. The total still sums all
                // products, so the text in j reads as picked out of maxQuantity.
                val products = reward.products.filter { it.count > 0 }
                val quantity = reward.products.sumOf { it.count }
                val isEmpty = quantity == 0
                // When nothing is picked, the photos in e and the text in n are cleared and d is
                // shown. updateGiftVisibility still makes e visible whenever the reward has
                // products, with no photos in it.
                if (isEmpty) {
                    binding.d.show()
                    binding.e.removeAllViews()
                    binding.n.text = null
                    setQuantityText(quantity, reward.maxQuantity)
                    updateGiftVisibility(
                        show = reward.products.isNotEmpty(),
                        isCounted = false,
                        isCountable = true
                    )
                } else {
                    binding.d.hide()
                    setQuantityText(quantity, reward.maxQuantity)
                    showProductPhotos(products)
                    updateGiftVisibility(
                        show = reward.products.isNotEmpty(),
                        isCounted = true,
                        isCountable = true
                    )

                    binding.n.show()
                    binding.m.hide()

                    binding.n.text = products.firstOrNull()?.name
                }
            } else if (reward is PromoReward.GiftMultiply) {
                // The same split as GiftSingle: photos come from picked products only, and the
                // quantity is the sum over all products.
                val products = reward.products.filter { it.count > 0 }
                val quantity = reward.products.sumOf { it.count }
                val isMultiply = quantity > 0
                val isEmpty = quantity == 0
                if (isEmpty) {
                    binding.d.show()
                    setQuantityText(quantity, reward.maxQuantity)
                    updateGiftVisibility(
                        show = reward.products.isNotEmpty(),
                        isCounted = false,
                        isCountable = true
                    )
                } else {
                    binding.d.hide()
                    setQuantityText(quantity, reward.maxQuantity)
                    showProductPhotos(products)
                    updateGiftVisibility(
                        show = reward.products.isNotEmpty(),
                        isCounted = true,
                        isCountable = true
                    )

                    // This branch runs only when quantity is above 0, so isMultiply is always true
                    // here and m shows the combined plural text from formatQuantityText.
                    if (isMultiply) {
                        binding.n.hide()
                        binding.m.show()
                        binding.m.text = formatQuantityText(quantity)
                    } else {
                        binding.n.show()
                        binding.m.hide()
                        binding.n.text = reward.products.firstOrNull()?.name
                    }
                }
            } else {
                // Discount, Error and any other non-gift reward hide the whole gift area,
                // including c and j.
                binding.d.hide()
                binding.e.hide()
                binding.n.hide()
                binding.m.hide()
                binding.c.hide()
                binding.j.hide()
            }
        }

        /**
         * Joins two plural resources for the same count with a space. The count fills both the
         * plural choice and the format argument of each.
         */
        fun formatQuantityText(count: Int) =
            "${
                context.resources.getQuantityString(R.plurals.product_products_count,
                    count,
                    count)
            } ${
                context.resources.getQuantityString(R.plurals.product_title,
                    count,
                    count)
            }"

        fun setQuantityText(
            count: Int,
            maxQuantity: Int,
        ) {
            binding.j.text = formatCountText(count, maxQuantity)
        }

        /**
         * Formats count and max into a single string resource, for example 2 and 5 are passed as
         * its two arguments.
         */
        fun formatCountText(
            count: Int,
            max: Int,
        ): String = context.getString(R.string.promo_gift_count_from_count, count, max)

        /**
         * The plural for count is first resolved, and then inserted as the argument of the
         * promo_gift string.
         */
        fun formatGiftCount(
            count: Int,
        ) = "${context.getString(R.string.promo_gift, context.resources.getQuantityString(
            R.plurals.promo_gifts_count,
            count,
            count
        ))}"

        /**
         * The image is cropped to fill its bounds and clipped by the given shape model, so all
         * thumbnails share the same corners.
         */
        fun createShapeImage(shapeAppearanceModel: ShapeAppearanceModel): ShapeableImageView {
            val view = ShapeableImageView(context)
            view.shapeAppearanceModel = shapeAppearanceModel
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            return view
        }

        fun showProductPhotos(
            productsPhoto: List<ProductModel>,
        ) {
            // With no products, container e is hidden and left unchanged. Callers that need it
            // emptied clear it themselves, as the empty GiftSingle branch does.
            if (productsPhoto.isEmpty()) {
                binding.e.hide()
                return
            }

            val size = dpToPx(32)
            val padding = dpToPx(1)
            val margin = dpToPx(8)

            val params = ViewGroup.MarginLayoutParams(size, size)

            val shapeAppearanceModel =
                ShapeAppearanceModel()
                    .withCornerSize(context.resources.getDimension(R.dimen.corner_size))

            // Clearing first is required because holders are recycled. Without it, photos from the
            // previous item would stay in e.
            binding.e.removeAllViews()

            productsPhoto.forEachIndexed { index, product ->
                val shapeImage = createShapeImage(shapeAppearanceModel)
                // Each photo is pushed 8 dp further from the start than the one before, so with a
                // 32 dp size they overlap. Index 0 gets 0 dp and index 2 gets 16 dp.
                params.marginStart = index * margin
                shapeImage.layoutParams = params

                // The 1 dp white stroke is drawn only when there are several photos, which
                // separates the overlapping images.
                if (productsPhoto.size > 1) {
                    with(shapeImage) {
                        strokeWidth = padding.toFloat()
                        strokeColor = ColorStateList.valueOf(Color.WHITE)
                    }
                }
                binding.e.addView(shapeImage)

                ImageLoader.load(shapeImage, product.photo)
            }
        }

        /**
         * The when is exhaustive over the reward types listed here. Discount and Dish may append a
         * maximum total, Error uses its description as is, and every gift type shows the same gift
         * string.
         */
        fun formatRewardText(
            reward: PromoReward,
        ): String = when (reward) {
            is PromoReward.Discount -> reward.withDiscountText(reward.description,
                reward.maxDiscountAmount)
            is PromoReward.Dish -> reward.withDiscountText(reward.description,
                reward.maxDiscountAmount)
            PromoReward.Error -> reward.description
            is PromoReward.GiftMultiply,
            is PromoReward.GiftSimple,
            is PromoReward.GiftSingle,
                ->
                context.getString(R.string.gift)
        }

        /**
         * Appends the promo_max_total string with the price-formatted amount after the
         * description, separated by a space. With a null amount, the description is returned
         * unchanged.
         */
        fun PromoReward.withDiscountText(
            description: String,
            totalAmountDiscount: Float?,
        ): String {
            return if (totalAmountDiscount != null) {
                String.format("%s %s",
                    description,
                    context.getString(R.string.promo_max_total,
                        PriceFormatter.format(totalAmountDiscount)))
            } else {
                description
            }
        }

        /**
         * Gift rewards always show k with the start drawable, even with an empty description.
         * Other rewards show k only when the description is non-empty, and they remove the
         * drawable again for recycled holders.
         */
        fun bindRewardTag(reward: PromoReward) {
            when (reward) {
                is PromoReward.GiftMultiply,
                is PromoReward.GiftSimple,
                is PromoReward.GiftSingle,
                    -> {
                    addDrawableStart()
                    binding.k.text = formatRewardText(reward)
                    binding.k.show()
                }
                else -> {
                    if (reward.description.isNotEmpty()) {
                        binding.k.show()
                        removeDrawableStart()
                        binding.k.text = formatRewardText(reward)
                    } else {
                        binding.k.hide()
                    }
                }
            }
        }

        /**
         * e follows show directly. n and m are mutually exclusive and chosen by isCounted. j needs
         * isCountable, and c also needs f to be enabled.
         */
        fun updateGiftVisibility(
            show: Boolean,
            isCounted: Boolean,
            isCountable: Boolean,
        ) {
            binding.e.isVisible = show
            binding.n.isVisible = isCounted.not() && show
            binding.m.isVisible = isCounted && show
            binding.c.isVisible = isCountable && show && binding.f.isEnabled
            binding.j.isVisible = isCountable && show
        }

        fun addDrawableStart() {
            binding.k.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down),
                null,
                null,
                null)
        }

        /**
         * Clearing all four compound drawables undoes addDrawableStart when a holder moves from a
         * gift reward to another type.
         */
        fun removeDrawableStart() {
            binding.k.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                null,
                null,
                null)
        }

        /**
         * A null, empty or whitespace-only description hides l, and no text is assigned in that
         * case.
         */
        fun showDescription(description: String?) {
            //загрузка описания акции
            if (description.isNullOrBlank()) {
                binding.l.hide()
            } else {
                binding.l.show()
                binding.l.text = description
            }
        }
    }

    /**
     * Used by ListAdapter to work out which rows to insert, remove or rebind when a new list is
     * submitted.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<PromoModel>() {
        override fun areItemsTheSame(oldItem: PromoModel, newItem: PromoModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PromoModel, newItem: PromoModel): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
