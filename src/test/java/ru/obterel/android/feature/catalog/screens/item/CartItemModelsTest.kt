/*
 * Checks how a catalog item's modifier groups are sorted out for the product card, using three
 * groups: a required single-choice SIMPLE group, a required single-choice COMBO group and a plain
 * group of sauces. The helpers modifier, choice and item fill the long constructors with fixed
 * values, so only the id, the selected amount, the visual type, the choice type, the required flag
 * and the groups vary. Each test builds a CatalogItemModel and reads replacementModifierGroup,
 * selectedModifier, productGroups or selectedModifiers from it.
 */
package ru.obterel.android.feature.catalog.screens.item

import menu.ChoiceModifierGroupModel
import menu.ChoiceModifierGroupModel.ChoiceType
import menu.SimpleModifierGroupModel
import model.CatalogItem.ModifierGroup.VisualType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.ModifierModel

/** The groups of the product card: which one replaces the product, which are combo slots, what is chosen. */
class CartItemModelsTest {

    /**
     * The price is ten times the id, so modifier 51 costs 510.0 and 52 costs 520.0, the prices
     * expected in the replacement group. The last argument is the selected amount.
     */
    private fun modifier(id: Int, selected: Int) = CatalogItemModel.Modifier(
        id, 1, listOf("photo$id"), "m$id", null, null, 10.0 * id, null, "${id}00 g", null, true, null, null, null, null, null,
        null, null, null, null, null, 0f, null, null, null, null, null, null, null, false, null, null, emptyList(), 1, selected,
    )

    private fun choice(id: Int, type: VisualType, choiceType: ChoiceType, required: Boolean, vararg items: CatalogItemModel.Modifier) =
        ChoiceModifierGroupModel(id, "g$id", null, items.toList(), null, null, null, type, null, null, choiceType, required)

    private fun item(vararg groups: menu.ModifierGroupModel) = CatalogItemModel(
        1, null, "roll", emptyList(), null, null, null, 100.0, null, null, 100.0, null, true, null, null, null, null, null,
        null, null, null, null, null, false, null, null, null, null, null, 0.0, null, false, groups.toList(), emptyList(),
        emptyList(), null, emptyList(), false,
    )

    private val size = choice(5, VisualType.SIMPLE, ChoiceType.SINGLE_ITEM_SINGLE_CHOICE, true, modifier(51, 0), modifier(52, 1))
    private val combo = choice(6, VisualType.COMBO, ChoiceType.SINGLE_ITEM_SINGLE_CHOICE, true, modifier(61, 1))
    private val sauces = SimpleModifierGroupModel(7, "sauces", null, listOf(modifier(71, 2), modifier(72, 0)), null, null)

    @Test
    fun requiredOneOfGroupReplacesTheProductAndItsChoiceIsTheSelectedModifier() {
        val model = item(sauces, size, combo)

        // Only group 5 qualifies, being required, single-item single-choice and not COMBO.
        // Modifier 52 is flagged true because its selected amount is 1. The group then leaves
        // productGroups, where the combo group is all that remains and the sauces do not appear.
        assertEquals(ReplacementModifierGroup(5, listOf(
            ReplacementModifierGroup.Modifier(51, "m51", 510.0, false),
            ReplacementModifierGroup.Modifier(52, "m52", 520.0, true),
        )), model.replacementModifierGroup)
        assertEquals(52, model.selectedModifier?.id)
        assertEquals(listOf(combo), model.productGroups)
    }

    @Test
    fun chosenModifiersOfEveryGroupGoToTheCartWithTheirGroupAndAmount() {
        // Each modifier with a non-zero amount becomes ModifierModel(id, group id, amount), in the
        // order the groups were passed: sauce 71 with 2, then size 52 and combo 61 with 1 each.
        // Modifiers 51 and 72, with zero amounts, are left out.
        assertEquals(
            listOf(ModifierModel(71, 7, 2), ModifierModel(52, 5, 1), ModifierModel(61, 6, 1)),
            item(sauces, size, combo).selectedModifiers,
        )
    }

    @Test
    fun optionalOrMultipleChoiceGroupsReplaceNothing() {
        val optional = choice(8, VisualType.SIMPLE, ChoiceType.SINGLE_ITEM_SINGLE_CHOICE, false, modifier(81, 1))
        val multiple = choice(9, VisualType.ICON, ChoiceType.MULTIPLE_ITEM_MULTIPLE_CHOICE, true, modifier(91, 1))

        assertNull(item(optional, multiple, combo).replacementModifierGroup)
        assertNull(item(optional, multiple, combo).selectedModifier)
    }
}
