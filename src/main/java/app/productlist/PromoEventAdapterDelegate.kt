/*
 * Shows promo event rows in the delegate-based list: the delegate claims any position holding a
 * PromoEventModel, inflates the promo event row and binds its title and description.
 */
package app.productlist

import adapter.AdapterDelegate
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemPromoEventCartBinding
import ru.obterel.android.model.PromoEventModel
import view.utils.inflateView

class PromoEventAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PromoEventModel
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromoEventViewHolder(parent.inflateView(R.layout.list_item_promo_event_cart))
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as PromoEventModel
        (holder as PromoEventViewHolder).bind(item)
    }

    inner class PromoEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ListItemPromoEventCartBinding.bind(view)
        fun bind(item: PromoEventModel) {
            binding.title.text = item.title
            // TextUtils.isEmpty treats null and "" alike, so a missing description collapses the
            // subtitle with GONE instead of leaving blank space. The text is still assigned in
            // either case.
            binding.subtitle.visibility =
                if (TextUtils.isEmpty(item.description)) View.GONE else View.VISIBLE
            binding.subtitle.text = item.description
        }

    }
}
