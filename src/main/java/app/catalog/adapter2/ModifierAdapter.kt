/*
 * Shows one modifier group's options as RecyclerView rows and reports each row's plus and minus
 * taps through onEvent as cart events. updateModifierGroup must run before any row is bound,
 * because binding reads the lateinit group and visual type it sets. Each update swaps in the
 * group's list, diffs it against the previous list, dispatches the changes, and returns whether
 * any matched row's contents differed. Rebinding with payloads always falls back to a full bind.
 */
package app.catalog.adapter2

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import model.CatalogItem
import menu.ChoiceModifierGroupModel as ModifierGroup
import ru.obterel.android.databinding.ListItemModifierBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import ru.obterel.android.model.CatalogItemModel
import utils.PriceFormatter

internal class ModifierAdapter(private val isMutableItem: Boolean, private val onEvent: (CartItemPresenter.CartEvent) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<CatalogItemModel.Modifier> = emptyList()

    private lateinit var modifierGroup: ModifierGroup

    private lateinit var visualType: CatalogItem.ModifierGroup.VisualType

    private var multipleChoice = false

    override fun getItemCount() = items.size

    internal fun updateModifierGroup(modifierGroup: ModifierGroup): Boolean {
        this.modifierGroup = modifierGroup
        // Built before items is reassigned so it captures the previous list; note the constructor
        // takes the new list first.
        val diffCallback = ModifierDiffCallback(modifierGroup.items, items)
        items = modifierGroup.items
        // Only the two MULTIPLE_ITEM choice types count as multiple choice; any other type makes
        // every row count-limited.
        multipleChoice = modifierGroup.choiceType == ModifierGroup.ChoiceType.MULTIPLE_ITEM_SINGLE_CHOICE ||
            modifierGroup.choiceType == ModifierGroup.ChoiceType.MULTIPLE_ITEM_MULTIPLE_CHOICE
        visualType = modifierGroup.type
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        diffResult.dispatchUpdatesTo(this)
        Log.d("MyTag", modifierGroup.type.toString())
        // True only if areContentsTheSame found a differing pair; rows that were only inserted or
        // removed leave it false.
        return diffCallback.changed
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        (holder as ModifierViewHolder).bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ModifierViewHolder(ListItemModifierBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private class ModifierDiffCallback(
        val newList: List<CatalogItemModel.Modifier>,
        val oldList: List<CatalogItemModel.Modifier>,
    ) : DiffUtil.Callback() {

        // Set as a side effect during calculateDiff, so it is meaningful only after that call.
        var changed = false
        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Differences in fields other than id, selection and count do not trigger a rebind.
            val same = oldItem.id == newItem.id &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.count == newItem.count
            if (!same) {
                changed = true
            }
            return same
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Rows match only if both the id and the runtime subclass agree.
            return oldItem.id == newItem.id && oldItem::class.java == newItem::class.java
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // A non-null payload is the old item, but the payload-aware bind below ignores it.
            if (oldItem === newItem) {
                return null
            }
            return oldItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    internal inner class ModifierViewHolder(val binding: ListItemModifierBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CatalogItemModel.Modifier) {
            bindModel(item)
        }

        private fun bindModel(model: CatalogItemModel.Modifier) = with(binding) {
            // A price of zero or less shows an empty price string.
            productModifier.price = if (model.price > 0) {
                PriceFormatter.format(model.price)
            } else {
                ""
            }

            when (visualType) {
                CatalogItem.ModifierGroup.VisualType.SIMPLE -> {
                    productModifier.withImage = false
                }

                CatalogItem.ModifierGroup.VisualType.ICON -> {
                    productModifier.withImage = true
                    productModifier.imageUrl = model.images.getOrNull(0)
                }

                else -> {
                }
            }

            productModifier.count = model.count
            // For example, a row with id 5 in a multiple-choice group with maxItems 3 is not
            // limited, but the same row is limited if the group is single-choice.
            productModifier.limitedCount = modifierGroup.maxItems == 1 || model.id == 0 || !multipleChoice

            productModifier.isEnabled = isMutableItem
            productModifier.name = model.name

            // The group id is read when the button is tapped, so it comes from the most recent
            // updateModifierGroup.
            productModifier.onPlusClickListener = {
                onEvent.invoke(CartItemPresenter.CartEvent(model.id, model.productId, CartItemPresenter.CartEvent.Kind.ADD, modifierGroup.id))
            }
            productModifier.onMinusClickListener = {
                onEvent.invoke(CartItemPresenter.CartEvent(model.id, model.productId, CartItemPresenter.CartEvent.Kind.REMOVE, modifierGroup.id))
            }
        }
    }
}
