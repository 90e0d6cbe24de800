/*
 * Derives what the item screen needs from a catalog product: its rating, the required
 * single-choice group that replaces the product, the combo groups, the sheet's form of each group
 * and the chosen modifiers. Everything reads modifierGroups and skips header entries through
 * isGroupHeader, so a header never counts as a choice. A combo group is a choice group with the
 * COMBO visual type.
 */
package ru.obterel.android.feature.catalog.screens.item

import menu.ChoiceModifierGroupModel
import menu.ModifierGroupModel
import model.CatalogItem
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.ModifierModel

/** The product's score: the average, the number of reviews and the count per star (one to five). */
data class RatingModel(val rating: Float, val count: Int, val distribution: List<Int>)

/**
 * A null reviewScore becomes -1f; the count and the per-star list pass through unchanged.
 */
fun CatalogItemModel.toRatingModel(): RatingModel = RatingModel(reviewScore ?: -1f, ratingCount, ratingDistribution)

/** A required one-of group whose choice stands in for the product itself (size, portion). */
data class ReplacementModifierGroup(val id: Int, val modifiers: List<Modifier>) {
    data class Modifier(val id: Int, val name: String, val price: Double, val isSelected: Boolean)
}

/** The mapper's header entry of a named group (id 0, position -1): the group's title in the lists, never a choice. */
val CatalogItemModel.Modifier.isGroupHeader: Boolean get() = id == 0 && position == -1

private fun ModifierGroupModel.isCombo() =
    this is ChoiceModifierGroupModel && type == CatalogItem.ModifierGroup.VisualType.COMBO

/**
 * The group must be required, single item with single choice, and not combo; a combo group never
 * counts as a replacement even when it meets the rest.
 */
private fun ModifierGroupModel.isReplacement() =
    this is ChoiceModifierGroupModel && isRequired && !isCombo() &&
        choiceType == ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_SINGLE_CHOICE

/** Groups whose items are whole products (combo slots); the sheet shows them. */
val CatalogItemModel.productGroups: List<ModifierGroupModel>
    get() = modifierGroups.filter { it.isCombo() }

/**
 * Only the first replacement group is used. Its headers are dropped, and an item counts as
 * selected when its isSelected value is above zero.
 */
val CatalogItemModel.replacementModifierGroup: ReplacementModifierGroup?
    get() = modifierGroups.firstOrNull { it.isReplacement() }?.let { group ->
        ReplacementModifierGroup(group.id, group.items.filterNot { it.isGroupHeader }.map { ReplacementModifierGroup.Modifier(it.id, it.name, it.price, it.isSelected > 0) })
    }

/** The chosen item of the replacement group, whose photos, weight and nutrients replace the product's. */
val CatalogItemModel.selectedModifier: CatalogItemModel.Modifier?
    get() = modifierGroups.firstOrNull { it.isReplacement() }?.items?.firstOrNull { it.isSelected > 0 && !it.isGroupHeader }

/** A modifier group as the Compose sheet shows it. */
data class ModifierGroupUiModel(
    val id: Int,
    val title: String,
    val items: List<CatalogItemModel.Modifier>,
    val maxItems: Int?,
)

/**
 * A null title becomes empty text; maxItems comes only from choice groups and is null for all
 * others.
 */
fun ModifierGroupModel.toUiModel() = ModifierGroupUiModel(
    id, title.orEmpty(), items, (this as? ChoiceModifierGroupModel)?.maxItems,
)

/** The chosen modifiers of every group, as the cart and the card arguments carry them. */
val CatalogItemModel.selectedModifiers: List<ModifierModel>
    get() = modifierGroups.flatMap { group -> group.items.filter { it.count > 0 && !it.isGroupHeader }.map { ModifierModel(it.id, group.id, it.count) } }
