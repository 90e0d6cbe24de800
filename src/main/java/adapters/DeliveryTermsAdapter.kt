/*
 * Shows one card for each delivery level, choosing among four layouts by the level's price and
 * position. update stores the levels together with the current cart sum and redraws every card.
 * Each card then uses both values to work out how much is still missing and how full its progress
 * bar is. A tap on any card goes to the same onClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemCartDeliveryTermsLastFreeBinding
import ru.obterel.android.databinding.ListItemCartDeliveryTermsMinimalBinding
import ru.obterel.android.databinding.ListItemCartDeliveryTermsPaidBinding
import ru.obterel.android.databinding.ListItemCartDeliveryTermsPreFreeBinding
import ru.obterel.android.feature.paid_delivery.DeliveryLevel
import utils.PriceFormatter

/**
 * The strip of delivery levels the cart sum has not reached yet: the minimum order, paid levels
 * and free delivery (the next goal shows how much is left); a tap on any card calls [onClick].
 */
class DeliveryTermsAdapter(
    private val onClick: () -> Unit,
) : RecyclerView.Adapter<DeliveryTermsAdapter.TermsViewHolder>() {

    private var levels: List<DeliveryLevel> = emptyList()
    /**
     * The cart sum every card is measured against; it is 0.0 until the first update.
     */
    private var sum: Double = 0.0

    fun update(levels: List<DeliveryLevel>, sum: Double) {
        this.levels = levels
        this.sum = sum
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = levels.size

    /**
     * For example, prices [null, 199.0, 0.0] give minimal, paid and pre-free, while a free level
     * at position 0 gives last-free instead. Any non-null price that is not positive counts as
     * free here.
     */
    override fun getItemViewType(position: Int): Int {
        val price = levels[position].price
        return when {
            price == null -> TYPE_MINIMAL
            price > 0 -> TYPE_PAID
            position == 0 -> TYPE_LAST_FREE
            else -> TYPE_PRE_FREE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            TYPE_MINIMAL -> ListItemCartDeliveryTermsMinimalBinding.inflate(inflater, parent, false)
            TYPE_PAID -> ListItemCartDeliveryTermsPaidBinding.inflate(inflater, parent, false)
            TYPE_LAST_FREE -> ListItemCartDeliveryTermsLastFreeBinding.inflate(inflater, parent, false)
            else -> ListItemCartDeliveryTermsPreFreeBinding.inflate(inflater, parent, false)
        }
        return TermsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TermsViewHolder, position: Int) {
        holder.bind(levels[position], sum)
    }

    /**
     * An inner class, so every card can reach the adapter's onClick.
     */
    inner class TermsViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(level: DeliveryLevel, sum: Double) {
            val context = binding.root.context
            // The amount still missing: minAmount 1500 and sum 1200 give 300 before formatting.
            val left = PriceFormatter.formatPrice(level.minAmount - sum)
            // All four layouts must contain textView27, or this call throws.
            val title = ViewCompat.requireViewById<TextView>(binding.root, R.id.textView27)
            title.text = when (val price = level.price) {
                null -> context.getString(R.string.delivery_terms_minimum_left, left)
                // Matches only a price of exactly 0.0; every other non-null price gets the paid
                // text.
                0.0 -> context.getString(R.string.delivery_terms_free_left, left)
                else -> context.getString(R.string.delivery_terms_paid, PriceFormatter.formatPrice(level.minAmount), PriceFormatter.formatPrice(price))
            }
            // These views are optional, so layouts without textView26 or progress skip these
            // lines.
            binding.root.findViewById<TextView?>(R.id.textView26)?.text =
                context.getString(R.string.delivery_terms_free, PriceFormatter.formatPrice(level.minAmount))
            binding.root.findViewById<ProgressBar?>(R.id.progress)?.progress =
                if (level.minAmount > 0) (sum * 100 / level.minAmount).toInt() else 100
            binding.root.setOnClickListener { onClick() }
        }
    }

    private companion object {
        const val TYPE_MINIMAL = 0
        const val TYPE_PAID = 1
        const val TYPE_PRE_FREE = 2
        const val TYPE_LAST_FREE = 3
    }
}
