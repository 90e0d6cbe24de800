/*
 * A full bind also runs bindUpdate, so subclasses call super.bind first, while calling bindUpdate
 * alone refreshes only the changing state.
 */
package promo

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.promo2.ProductModel

abstract class PromoViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun bind(product: ProductModel) {
        bindUpdate(product)
    }
    abstract fun bindUpdate(product: ProductModel)
}
