/*
 * Lists catalog entries, with referral entries among products, and each product row reports taps
 * through one action callback. Row types come from CartItemType ordinals, and onCreateViewHolder
 * and onBindViewHolder pair each type with its holder. The diff callback matches rows by id and,
 * for two products, turns a change in count alone or price alone into a payload that gets a
 * narrower bind of that row; every other change is fully rebound.
 */
package app.catalog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.adapter.CatalogFragment.Action
import app.catalog.adapter.CatalogFragment.ReferralViewHolder
import ru.obterel.android.databinding.ListItemCatalogNewBinding
import ru.obterel.android.databinding.ReferralItemCatalogBinding
import ru.obterel.android.model.catalog.CartItemType
import ru.obterel.android.model.catalog.CatalogItems

class CatalogAdapter(
    private val onItemAction: (action: Action) -> Unit,
    private val onInviteClick: () -> Unit
) : ListAdapter<CatalogItems, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Any item that is not a ReferralItem, whatever its subtype, gets the ITEM type.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is CatalogItems.ReferralItem) CartItemType.REFERRAL.ordinal else CartItemType.ITEM.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts skip the bind when an item's type does not match its holder, leaving the
        // row as it was.
        when (holder) {
            is ReferralViewHolder -> {
                (getItem(position) as? CatalogItems.ReferralItem)?.let { holder.bind(it) }
            }
            is CatalogItemViewHolder -> {
                (getItem(position) as? CatalogItems.CatalogItemAdapterModel)?.let { holder.bind(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == CartItemType.REFERRAL.ordinal) {
            ReferralViewHolder(ReferralItemCatalogBinding.inflate(layoutInflater, parent, false), onInviteClick)
        } else {
            // Product taps map to actions in order: the first opens the item, the second adds it
            // and the third removes it.
            CatalogItemViewHolder(
                ListItemCatalogNewBinding.inflate(layoutInflater, parent, false),
                false,
                onFirstAction = { item -> onItemAction(Action.Open(item)) },
                onSecondAction = { item -> onItemAction(Action.Add(item)) },
                onThirdAction = { item -> onItemAction(Action.Remove(item)) }
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A partial bind is done only for a single payload; if several changes are merged into
        // one bind, the item is fully rebound.
        when (payloads.singleOrNull()) {
            PAYLOAD_AVAILABILITY -> {
                // The cast relies on this payload being produced only when both items are
                // CatalogItemAdapterModel.
                when (holder) {
                    is CatalogItemViewHolder -> {
                        (getItem(position) as CatalogItems.CatalogItemAdapterModel).let { product ->
                            holder.bindAvailability(cartProduct = product)
                        }
                    }
                }
            }
            PAYLOAD_PRICE -> {
                when (holder) {
                    is CatalogItemViewHolder -> {
                        (getItem(position) as CatalogItems.CatalogItemAdapterModel).let { product ->
                            holder.bindPartial(cartProduct = product)
                        }
                    }
                }
            }
            else -> {
                // An empty payload list also lands here, and the base method then performs the
                // full bind.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    companion object {
        // Partial update payloads produced by the diff callback
        private const val PAYLOAD_AVAILABILITY = 244
        private const val PAYLOAD_PRICE = 125
        private val diffCallback = object : DiffUtil.ItemCallback<CatalogItems>() {
            override fun areContentsTheSame(oldItem: CatalogItems, newItem: CatalogItems): Boolean = oldItem == newItem
            // Rows are matched by id(), so an item whose id stays the same is updated in place
            // instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: CatalogItems, newItem: CatalogItems): Boolean = oldItem.id() == newItem.id()

            // Example: count going from 1 to 2 with the same price gives PAYLOAD_AVAILABILITY and
            // a bindAvailability call; a price change alone gives PAYLOAD_PRICE and bindPartial.
            override fun getChangePayload(oldItem: CatalogItems, newItem: CatalogItems): Any? =
                if (newItem is CatalogItems.CatalogItemAdapterModel && oldItem is CatalogItems.CatalogItemAdapterModel) {
                    // When both count and price differ, no payload is given so the item is fully
                    // rebound.
                    if (newItem.count() != oldItem.count() && newItem.price() != oldItem.price()) null
                    else if (newItem.count() != oldItem.count()) PAYLOAD_AVAILABILITY
                    else if (newItem.price() != oldItem.price()) PAYLOAD_PRICE
                    else super.getChangePayload(oldItem, newItem)
                } else {
                    // Other pairs, such as referral items, get the base payload, which is null, so
                    // they are fully rebound when their contents differ.
                    super.getChangePayload(oldItem, newItem)
                }
        }
    }
}
