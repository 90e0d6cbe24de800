/*
 * Binds a dish row in the promo list with its name, photo and a reward line, which is hidden when
 * its description is blank (empty or whitespace only). Nothing on the row changes between updates,
 * so bindUpdate does nothing.
 */
package promo

import app.promo2.ProductModel
import ru.obterel.android.databinding.ListItemPromoTypeDishBinding
import view.utils.hide
import view.utils.show
import images.ImageLoader

class PromoTypeDishViewHolder(
    private val binding: ListItemPromoTypeDishBinding
) : PromoViewHolder(binding) {

    override fun bindUpdate(product: ProductModel) {
    }

    override fun bind(product: ProductModel) {
        super.bind(product)

        binding.tvReward.apply {
            if (product.rewardDescription.isBlank()) {
                hide()
            } else {
                show()
                text = product.rewardDescription
            }
        }

        binding.tvName.text = product.name

        ImageLoader.load(binding.ivPhoto, product.photo)
    }
}
