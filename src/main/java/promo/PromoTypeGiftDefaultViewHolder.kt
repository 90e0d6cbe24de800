/*
 * Binds a plain gift row with only a name and a photo; it has no changing state, so bindUpdate is
 * empty and partial refreshes leave the row untouched.
 */
package promo

import app.promo2.ProductModel
import ru.obterel.android.databinding.ListItemPromoTypeGiftDefaultBinding
import images.ImageLoader

class PromoTypeGiftDefaultViewHolder(
    private val binding: ListItemPromoTypeGiftDefaultBinding
) : PromoViewHolder(binding) {

    override fun bindUpdate(product: ProductModel) {
    }

    override fun bind(product: ProductModel) {
        super.bind(product)

        binding.tvName.text = product.name

        ImageLoader.load(binding.ivPhoto, product.photo)
    }
}
