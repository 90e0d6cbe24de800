/*
 * Binds a gift row with a quantity counter: bind sets the name, the photo and the counter's step
 * and listener, while bindUpdate refreshes the count and which counter buttons are enabled.
 */
package promo

import app.promo2.ProductModel
import ru.obterel.android.databinding.ListItemPromoTypeGiftMultiplyBinding
import ru.obterel.android.view.component.design_system.DalterelItemCounterView
import images.ImageLoader

class PromoTypeGiftMultiplyViewHolder(
    private val binding: ListItemPromoTypeGiftMultiplyBinding,
    private val onQuantityChange: (productId: Int, quantityChange: Int) -> Unit
) : PromoViewHolder(binding) {

    override fun bindUpdate(product: ProductModel) {
        binding.counter.apply {
            count = product.count
            isIncrementAvailable = product.isIncrementEnabled
            isDecrementAvailable = product.isDecrementEnabled
        }
    }

    override fun bind(product: ProductModel) {
        super.bind(product)

        binding.tvName.text = product.name

        binding.counter.apply {
            countStep = 1
            // The listener is replaced on every bind, so it reports the id of the product now
            // shown; both directions pass the counter's count on unchanged.
            onCountChangeListener = object: DalterelItemCounterView.OnCountChangeListener {
                override fun onIncrement(count: Int) {
                    onQuantityChange.invoke(product.id, count)
                }

                override fun onDecrement(count: Int) {
                    onQuantityChange.invoke(product.id, count)
                }
            }
        }

        ImageLoader.load(binding.ivPhoto, product.photo)
    }
}
