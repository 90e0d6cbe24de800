/*
 * Shows promo gift products in the delegate-based list: the delegate claims positions holding
 * PromoEventModel.Product, inflates the gift row layout and binds only the product name and image.
 * No click handling is attached, so these rows only display data.
 */
package app.productlist

import adapter.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemGift2Binding
import ru.obterel.android.model.PromoEventModel
import view.utils.inflateView
import images.ImageLoader

class GiftItemAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PromoEventModel.Product
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GiftItemViewHolder(parent.inflateView(R.layout.list_item_gift_2))
    }

    /**
     * The cast relies on isForViewType having matched this position. Payloads are ignored, so the
     * whole row rebinds.
     */
    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as PromoEventModel.Product
        (holder as GiftItemViewHolder).bind(item)
    }

    inner class GiftItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ListItemGift2Binding.bind(view)

        fun bind(model: PromoEventModel.Product) {
            binding.title.text = model.name
            ImageLoader.load(binding.image, model.imageUrl)
        }
    }

}
