/*
 * Models a product card's modifier groups as a sealed type with two cases. One is a simple group
 * with only the shared fields; the other is a choice group that adds limits, a visual type and a
 * required flag. A when over ModifierGroupModel therefore needs only these two branches.
 */
package menu

import model.CatalogItem
import ru.obterel.android.model.CatalogItemModel

/** A modifier group of a product card: plain, or a choice with limits. */
sealed class ModifierGroupModel {
    abstract val id: Int
    abstract val title: String?
    abstract val sortOrder: Int?
    abstract val items: List<CatalogItemModel.Modifier>
    abstract val description: String?
    abstract val modifierDescription: String?
}

data class SimpleModifierGroupModel(
    override val id: Int,
    override val title: String?,
    override val sortOrder: Int?,
    override val items: List<CatalogItemModel.Modifier>,
    override val description: String?,
    override val modifierDescription: String?,
) : ModifierGroupModel()

/**
 * minItems and maxItems are nullable, so a missing limit stays null. type reuses the catalog's
 * ModifierGroup VisualType.
 */
data class ChoiceModifierGroupModel(
    override val id: Int,
    override val title: String?,
    override val sortOrder: Int?,
    override val items: List<CatalogItemModel.Modifier>,
    override val description: String?,
    override val modifierDescription: String?,
    val itemIds: List<Int>?,
    val type: CatalogItem.ModifierGroup.VisualType,
    val minItems: Int?,
    val maxItems: Int?,
    val choiceType: ChoiceType,
    val isRequired: Boolean,
) : ModifierGroupModel() {
    enum class ChoiceType {
        SINGLE_ITEM_SINGLE_CHOICE,
        SINGLE_ITEM_MULTIPLE_CHOICE,
        MULTIPLE_ITEM_SINGLE_CHOICE,
        MULTIPLE_ITEM_MULTIPLE_CHOICE,
    }
}
