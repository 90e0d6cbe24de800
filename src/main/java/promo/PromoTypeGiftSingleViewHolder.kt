/*
 * Binds a gift row that is chosen by tapping the whole row; the checkbox only mirrors the model
 * and is checked exactly when the count is 1.
 */
package promo

import android.view.View
import app.promo2.ProductModel
import ru.obterel.android.databinding.ListItemPromoTypeGiftSingleBinding
import images.ImageLoader

class PromoTypeGiftSingleViewHolder(
    private val binding: ListItemPromoTypeGiftSingleBinding,
    private val onQuantityChange: (productId: Int, quantityChange: Int) -> Unit
) : PromoViewHolder(binding) {

    override fun bindUpdate(product: ProductModel) {
        binding.checkbox.isChecked = product.count == 1
    }

    override fun bind(product: ProductModel) {
        super.bind(product)

        binding.tvName.text = product.name

        ImageLoader.load(binding.ivPhoto, product.photo)

        // Every tap sends the value 1 for this product, whether the box is checked or not; the
        // checkbox changes only when bindUpdate runs again.
        binding.root.setOnClickListener {
            onItemClick(product, it)
        }
    }

    private fun onItemClick(product: ProductModel, view: View) {
        onQuantityChange.invoke(product.id, 1)
    }
}
