/*
 * Shows the home catalog as one flat list that mixes category headers with product cards.
 * submitCatalog builds that list from the sections. In the horizontal mode it holds headers only,
 * and each header's view holder feeds that category's products into its own nested ProductsAdapter
 * row. Product holders in both adapters come from createProductHolder, so open, add and remove
 * taps reach onAction in the same way. The DIFF callback is shared by the outer and nested lists
 * and matches items by category or product id.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.adapter.CatalogItemViewHolder
import app.catalog.adapter.ChipListAdapter
import catalog.CartModels.CartProduct
import ru.obterel.android.databinding.ListItemCatalogCategoryBinding
import ru.obterel.android.databinding.ListItemCatalogNewBinding
import ru.obterel.android.feature.catalog.screens.home.CatalogSection
import ru.obterel.android.model.catalog.CatalogItems.ChipTag

/**
 * The catalog of the home screen: a header per category with its subcategory tags, followed by
 * the category's product cards in a grid, or, in the horizontal catalog, by one row of them.
 * onReferralShown is kept for the referral card the catalog may carry.
 */
class CatalogAdapter(
    private val isHorizontal: Boolean,
    private val onAction: (Action) -> Unit,
    private val onSubcategory: (categoryId: Int, subcategoryId: Int?) -> Unit,
    private val onReferralShown: () -> Unit,
) : ListAdapter<CatalogAdapter.Item, RecyclerView.ViewHolder>(DIFF) {

    /**
     * What a product card asks for. The product travels with the action, so the receiver needs no
     * list position.
     */
    sealed class Action {
        abstract val item: CartProduct

        data class Open(override val item: CartProduct) : Action()
        data class Add(override val item: CartProduct) : Action()
        data class Remove(override val item: CartProduct) : Action()
    }

    /**
     * The rows of the catalog. A Header carries its whole section, so its holder can build the
     * tags and, in horizontal mode, the product row.
     */
    sealed class Item {
        data class Header(val section: CatalogSection) : Item() {
            /**
             * The identity of a header for DIFF and for the category lookups.
             */
            val categoryId: Int get() = section.rowData.id
        }

        data class Product(val product: CartProduct) : Item() {
            val id: Int get() = product.id
        }
    }

    /**
     * For example, sections A with 3 products and B with 2 give [A, p, p, p, B, p, p] in the grid
     * mode, but only [A, B] in the horizontal mode, where products are bound inside each header
     * instead.
     */
    fun submitCatalog(sections: List<CatalogSection>) {
        submitList(
            sections.flatMap { section ->
                listOf<Item>(Item.Header(section)) +
                    if (isHorizontal) emptyList() else section.products.map { Item.Product(it) }
            }
        )
    }

    /** The list position of the category's header, or -1. */
    fun getCategoryPosition(categoryId: Int): Int =
        currentList.indexOfFirst { it is Item.Header && it.categoryId == categoryId }

    /** The category the item at the position belongs to: that of the nearest header at or above it. */
    fun getCategoryIdAt(position: Int): Int? =
        (currentList.take(position + 1).lastOrNull { it is Item.Header } as? Item.Header)?.categoryId

    /**
     * Only two view types exist, and onBindViewHolder's casts rely on this mapping matching
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Item.Header) TYPE_HEADER else TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            CategoryViewHolder(ListItemCatalogCategoryBinding.inflate(inflater, parent, false))
        } else {
            createProductHolder(parent)
        }
    }

    /**
     * Each cast holds because the holder was created for this position's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.Header -> (holder as CategoryViewHolder).bind(item.section)
            is Item.Product -> (holder as CatalogItemViewHolder).bind(item.product)
        }
    }

    /**
     * Shared by both adapters. The second argument is passed as true for every product card.
     */
    private fun createProductHolder(parent: ViewGroup) = CatalogItemViewHolder(
        ListItemCatalogNewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        true,
        onActionOpen = { onAction(Action.Open(it)) },
        onActionAdd = { onAction(Action.Add(it)) },
        onActionRemove = { onAction(Action.Remove(it)) },
    )

    /**
     * An inner class, so it reads the outer isHorizontal, onSubcategory and createProductHolder.
     * One nested adapter is kept per holder and reused across binds.
     */
    inner class CategoryViewHolder(val binding: ListItemCatalogCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val adapter = ProductsAdapter()
        private val tagsAdapter = ChipListAdapter(onSubcategory)

        init {
            binding.rvItems.adapter = adapter
            // In the grid mode the products are rows of the outer list, so the nested row stays
            // hidden.
            binding.rvItems.isVisible = isHorizontal
            binding.rvTags.adapter = tagsAdapter
        }

        fun bind(section: CatalogSection) {
            binding.tvTitle.text = section.rowData.title
            // Every tag carries its category id, and only the tag whose id equals selectedTagId is
            // marked selected.
            tagsAdapter.submitList(section.tags.map { ChipTag(section.rowData.id, it.id, it.name, it.id == section.selectedTagId) })
            // A category without subcategories shows no tag row at all.
            binding.rvTags.isVisible = section.tags.isNotEmpty()
            if (isHorizontal) {
                // Only the horizontal mode fills the nested row, because in the grid mode these
                // products are already outer rows.
                adapter.submitList(section.products.map { Item.Product(it) })
            }
        }
    }

    /** The products of one category in the horizontal catalog. */
    inner class ProductsAdapter : ListAdapter<Item, CatalogItemViewHolder>(DIFF) {
        /**
         * Its cards report through the outer onAction, like those of the grid.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder = createProductHolder(parent)

        /**
         * The nested list holds only Product items, so headers are skipped.
         */
        override fun onBindViewHolder(holder: CatalogItemViewHolder, position: Int) {
            (getItem(position) as? Item.Product)?.let { holder.bind(it.product) }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PRODUCT = 1

        /**
         * Shared by both lists. A header and a product are never treated as the same item.
         */
        val DIFF = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = when {
                oldItem is Item.Header && newItem is Item.Header -> oldItem.categoryId == newItem.categoryId
                oldItem is Item.Product && newItem is Item.Product -> oldItem.id == newItem.id
                else -> false
            }

            // Data class equality, so any change in the wrapped section or product rebinds the
            // row.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        }
    }
}
