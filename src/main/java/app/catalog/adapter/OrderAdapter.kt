/*
 * Shows orders in a ListAdapter that diffs them by id for identity and by equality for content.
 * Each holder writes the formatted order text, the title and icon of the first status flagged
 * current, and a click listener. That listener passes the order id to the constructor callback,
 * reporting at most once per second for each listener instance.
 */
package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.Order
import ru.obterel.android.databinding.ItemOrderInCatalogBinding
import utils.OrderFormatter
import view.utils.hide
import view.utils.show

class OrderAdapter(
    private val onItemClickListener: (Int) -> Unit
) : ListAdapter<Order, OrderAdapter.OrderViewHolder>(
    object : DiffUtil.ItemCallback<Order>() {

        override fun areItemsTheSame(
            oldItem: Order,
            newItem: Order
        ): Boolean = oldItem.id == newItem.id


        /**
         * Relies on Order's equals, so an equal order with the same id is not rebound.
         */
        override fun areContentsTheSame(
            oldItem: Order,
            newItem: Order
        ): Boolean = oldItem == newItem
    }
) {
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOrderInCatalogBinding.inflate(inflater, parent, false)

        return OrderViewHolder(binding)
    }

    inner class OrderViewHolder(
        private val binding: ItemOrderInCatalogBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order) {
            val root = binding.root

            binding.tvOrder.text = OrderFormatter.formatOrder(root.context, order)
            // A null statuses list, or no status with isCurrent set, passes null and hides both
            // title and icon.
            bindStatus(order.statuses?.find { it.isCurrent })

            // A new listener is built on every bind, so its last-click time starts again at 0.
            root.setOnClickListener(
                DebouncedClickListener(
                    delayMillis = 1000,
                    adapter = this@OrderAdapter,
                    order = order
                )
            )
        }

        fun bindStatusIcon(status: Order.Status?): Unit? {
            // With a null status the icon is hidden, and no code is passed.
            binding.ivStatus.isVisible = status != null
            val iconId = OrderFormatter.statusIcon(status?.code)

            // If no icon id comes back, the previous image stays and null is returned; otherwise
            // the result is Unit.
            return iconId?.let {
                binding.ivStatus.setImageResource(it)
            }
        }

        fun bindStatusTitle(title: String?) {
            val tv = binding.tvStatus

            if (title != null) {
                tv.text = title
                tv.show()
            } else {
                tv.hide()
            }
        }

        fun bindStatus(status: Order.Status?) {
            bindStatusTitle(status?.title)
            bindStatusIcon(status)
        }
    }

    class DebouncedClickListener(
        private val delayMillis: Long,
        private val adapter: OrderAdapter,
        private val order: Order
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The check is strictly greater than delayMillis. With 1000 ms, clicks at t and t+1000
            // report once, and a click at t+1001 reports again. The first click passes because
            // lastClickTime starts at 0.
            if (currentTime - lastClickTime > delayMillis) {
                lastClickTime = currentTime
                adapter.onItemClickListener(order.id)
            }
        }
    }
}
