/*
 * Shows each modifier group as a vertical block, with a title over a grid of modifier tiles.
 * setGroups turns every group into a choice group and redraws all rows. setGroupError keeps a set
 * of group ids in error and redraws only the row whose state changed, tinting its title. Each row
 * owns one ModifierAdapter, built with the editable flag and the change callback, and refilled on
 * every bind.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.adapter2.ModifierAdapter
import menu.ChoiceModifierGroupModel
import menu.ModifierGroupModel
import model.CatalogItem
import ru.obterel.android.R

/** The modifier groups added to the product (sauces, extras): a title and a grid of modifiers each. */
class ComplimentAdapter(
    private val spanCount: Int,
    private val isEditable: Boolean,
    private val onChanged: (CartItemPresenter.CartEvent) -> Unit,
) : RecyclerView.Adapter<ComplimentAdapter.GroupViewHolder>() {

    /**
     * After setGroups every entry is a ChoiceModifierGroupModel, so binding can copy it with its
     * items filtered.
     */
    private var groups: List<ChoiceModifierGroupModel> = emptyList()
    /**
     * Ids of the groups whose title is drawn in the error colour; onBindViewHolder reads it on
     * each bind.
     */
    private val errors = mutableSetOf<Int>()

    fun setGroups(groups: List<ModifierGroupModel>) {
        // Plain groups are shown as free multiple choice.
        this.groups = groups.map {
            // A group that is already a choice group is kept as it is; any other group is wrapped
            // with its own id, title, order, items and descriptions.
            it as? ChoiceModifierGroupModel ?: ChoiceModifierGroupModel(
                it.id, it.title, it.sortOrder, it.items, it.description, it.modifierDescription, null,
                CatalogItem.ModifierGroup.VisualType.SIMPLE, null, null,
                ChoiceModifierGroupModel.ChoiceType.MULTIPLE_ITEM_MULTIPLE_CHOICE, false,
            )
        }
        notifyDataSetChanged()
    }

    fun setGroupError(id: Int, isError: Boolean) {
        // add and remove return true only when the set really changed, so repeating a state does
        // not redraw the row; setGroupError(5, true) twice redraws once.
        if (if (isError) errors.add(id) else errors.remove(id)) {
            notifyItemChanged(groups.indexOfFirst { it.id == id })
        }
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val context = parent.context
        val title = TextView(context)
        val list = RecyclerView(context).apply {
            // The grid's column count comes from the constructor, and the outer list does the
            // scrolling.
            layoutManager = GridLayoutManager(context, spanCount)
            isNestedScrollingEnabled = false
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The root is a child of the outer RecyclerView, so it takes that list's layout
            // params, with full width and the height of its content.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(list)
        }
        // Each holder keeps one ModifierAdapter for its whole life and rebinds it to whatever
        // group lands in that row.
        return GroupViewHolder(root, title, list, ModifierAdapter(isEditable, onChanged))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.title.text = group.title
        // The colour is picked again on every bind, so a row that is rebound after its error
        // clears goes back to the normal colour.
        holder.title.setTextColor(holder.title.context.getColor(if (group.id in errors) R.color.productcard_error else R.color.dalterel_on_surface_primary))
        holder.list.adapter = holder.adapter
        // The mapper's header entry is the group's title, shown above; only the modifiers are tiles.
        holder.adapter.updateModifierGroup(group.copy(items = group.items.filterNot { it.isGroupHeader }))
    }

    class GroupViewHolder internal constructor(
        root: LinearLayout,
        val title: TextView,
        val list: RecyclerView,
        internal val adapter: ModifierAdapter,
    ) : RecyclerView.ViewHolder(root)
}
