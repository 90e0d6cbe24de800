/*
 * Holds one reward and its products: the reward picks the holder for every row, and the products
 * give the rows. Only gift-single and gift-multiply rows receive the quantity callback. Call
 * showReward before submitProducts, since only submitProducts refreshes the list.
 */
package promo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promo2.ProductModel
import app.promo2.PromoReward
import ru.obterel.android.databinding.ListItemPromoTypeDishBinding
import ru.obterel.android.databinding.ListItemPromoTypeGiftDefaultBinding
import ru.obterel.android.databinding.ListItemPromoTypeGiftMultiplyBinding
import ru.obterel.android.databinding.ListItemPromoTypeGiftSingleBinding

/**
 * The products of one promo reward, each row in the holder of the reward's kind. Gift rows report
 * (product id, change) through [onQuantityChange].
 */
class PromoProductsAdapter(
    private val onQuantityChange: (productId: Int, quantityChange: Int) -> Unit
) : RecyclerView.Adapter<PromoViewHolder>() {

    /**
     * Until showReward is called the reward is Error, so rows use the default gift holder.
     */
    private var reward: PromoReward = PromoReward.Error
    private var products: List<ProductModel> = emptyList()

    /**
     * Does not notify the list. Rows already bound keep their old holder type until submitProducts
     * or another refresh.
     */
    fun showReward(reward: PromoReward) {
        this.reward = reward
    }

    fun submitProducts(products: List<ProductModel>) {
        this.products = products
        // Rebinds every row, which also applies a reward set just before.
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * position is ignored: every row shares the reward's type, so one list never mixes holders.
     */
    override fun getItemViewType(position: Int) = when (reward) {
        is PromoReward.Dish -> TYPE_DISH
        is PromoReward.GiftSingle -> TYPE_GIFT_SINGLE
        is PromoReward.GiftMultiply -> TYPE_GIFT_MULTIPLY
        else -> TYPE_GIFT_DEFAULT
    }

    /**
     * Dish and default gift holders get no callback, so their rows cannot report quantity changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DISH -> PromoTypeDishViewHolder(ListItemPromoTypeDishBinding.inflate(inflater, parent, false))
            TYPE_GIFT_SINGLE -> PromoTypeGiftSingleViewHolder(ListItemPromoTypeGiftSingleBinding.inflate(inflater, parent, false), onQuantityChange)
            TYPE_GIFT_MULTIPLY -> PromoTypeGiftMultiplyViewHolder(ListItemPromoTypeGiftMultiplyBinding.inflate(inflater, parent, false), onQuantityChange)
            else -> PromoTypeGiftDefaultViewHolder(ListItemPromoTypeGiftDefaultBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(products[position])
    }

    /**
     * These values need only differ from one another; they are used only as this adapter's view
     * types.
     */
    private companion object {
        const val TYPE_DISH = 0
        const val TYPE_GIFT_DEFAULT = 1
        const val TYPE_GIFT_SINGLE = 2
        const val TYPE_GIFT_MULTIPLY = 3
    }
}
