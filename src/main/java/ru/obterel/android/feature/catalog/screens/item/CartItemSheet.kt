/*
 * Holds the Compose side of the product card: the state classes the presenter's flows carry, the
 * modifier list sheet and the add-to-cart button. The sheet draws each group with its items in the
 * chosen sort order and sends plus and minus taps through ScreenActions. The button turns its
 * state and counter into taps sent back to the host. Neither composable keeps state of its own;
 * everything comes in through the parameters.
 */
package ru.obterel.android.feature.catalog.screens.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import sorting.SortType
import theme.GoulashTheme
import typography.AppTypographyLocal
import utils.PriceFormatter

/** What the Compose part of the product card shows: the product groups and whether sorting is open. */
data class CartItemState(
    val groups: List<ModifierGroupUiModel> = emptyList(),
    val isEditable: Boolean = true,
    val isSortVisible: Boolean = false,
    val sortType: SortType = SortType.Default(),
)

/** The add-to-cart button: its price texts and what a tap does. */
data class CartButtonState(
    val mode: Mode = Mode(),
    val isLoading: Boolean = false,
    val price: String = "",
    val oldPrice: String = "",
    val unit: String? = null,
    val points: String = "",
) {
    /**
     * Set by the presenter's updateButtonMode. Here isModifiable hides the minus, isDisabled greys
     * the button and isInCart shows the minus.
     */
    data class Mode(
        val isModifiable: Boolean = false,
        val isDisabled: Boolean = false,
        val isInCart: Boolean = false,
    )
}

/** The cart badge beside the button: units in the cart. */
data class CartCounterState(val count: Int = 0, val isVisible: Boolean = false, val isLocked: Boolean = false)

/** A tap that adds: the button's own tap (false; checks the required choices when the dish isn't in the cart yet) or its plus (true). */
data class CatalogCartButtonClickAction(val isIncrement: Boolean)

/** The taps of the sheet, passed to the presenter. */
class ScreenActions(
    val onModifierChange: (groupId: Int, modifierId: Int, isAdd: Boolean) -> Unit,
    val onSortClick: () -> Unit,
)

/**
 * Collects the flow while in composition, starting from its current value.
 */
@Composable
fun <T> StateFlow<T>.collectAsUiState(): State<T> = collectAsState()

/**
 * Draws each group title and then its items, with counters only on an editable card. The sort
 * content is placed at the end when it is open.
 */
@Composable
fun CartItemSheet(state: CartItemState, actions: ScreenActions, sortContent: @Composable () -> Unit) {
    val typography = AppTypographyLocal.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        for (group in state.groups) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(group.title, color = GoulashTheme.contentPrimary(), style = typography.title, modifier = Modifier.weight(1f))
                // The sort glyph appears only for groups with more than one item.
                if (group.items.size > 1) {
                    Text("⇅", color = GoulashTheme.contentSecondary(), style = typography.title, modifier = Modifier.clickable { actions.onSortClick() })
                }
            }
            // Sorting only changes the drawn order; the groups and their ids are untouched.
            for (item in sortItems(group.items, state.sortType)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(item.name, color = GoulashTheme.contentPrimary(), style = typography.body, modifier = Modifier.weight(1f))
                    // Items without a positive price show no price.
                    if (item.price > 0) {
                        Text(PriceFormatter.format(item.price), color = GoulashTheme.contentSecondary(), style = typography.caption)
                    }
                    // A read-only card shows counts without plus and minus.
                    if (state.isEditable) {
                        CounterButton("−") { actions.onModifierChange(group.id, item.id, false) }
                    }
                    Text(item.count.toString(), color = GoulashTheme.contentPrimary(), style = typography.body)
                    if (state.isEditable) {
                        CounterButton("+") { actions.onModifierChange(group.id, item.id, true) }
                    }
                }
            }
        }
        if (state.isSortVisible) {
            sortContent()
        }
    }
}

/**
 * Price sorts by modifier price in either direction, and Rating puts the highest first. Any other
 * type, such as Default or Popular, keeps the given order.
 */
private fun sortItems(items: List<ru.obterel.android.model.CatalogItemModel.Modifier>, sortType: SortType) = when (sortType) {
    is SortType.Price -> if (sortType.ascending) items.sortedBy { it.price } else items.sortedByDescending { it.price }
    SortType.Rating -> items.sortedByDescending { it.rating }
    else -> items
}

/**
 * A small filled label, used as the plus and minus of a modifier row.
 */
@Composable
private fun CounterButton(text: String, onClick: () -> Unit) {
    Text(
        text,
        color = GoulashTheme.onPrimary(),
        style = AppTypographyLocal.current.body,
        modifier = Modifier
            .background(GoulashTheme.primary(), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 2.dp),
    )
}

/** The add-to-cart button of the product card, with the cart badge when the cart holds something. */
@Composable
fun CatalogCartButton(
    state: CartButtonState,
    counter: CartCounterState,
    onClick: (CatalogCartButtonClickAction) -> Unit,
    onCartClick: () -> Unit,
    modifier: Modifier,
    onDecrement: () -> Unit,
) {
    val typography = AppTypographyLocal.current
    Row(modifier = modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Loading, or a product that is not available, greys the button and disables the minus.
        val enabled = !state.isLoading && !state.mode.isDisabled
        Row(
            modifier = Modifier
                .weight(1f)
                .background(if (enabled) GoulashTheme.primary() else GoulashTheme.surfaceDisabled(), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The minus shows only when the product is in the cart and the button is not
            // modifiable.
            if (state.mode.isInCart && !state.mode.isModifiable) {
                Text("−", color = GoulashTheme.onPrimary(), style = typography.title, modifier = Modifier.clickable(enabled = enabled) { onDecrement() })
            }
            // Joins price and unit. A price of 250 with unit kg gives "250 / kg"; a null or empty
            // unit leaves just 250.
            val price = listOfNotNull(state.price, state.unit?.takeIf { it.isNotEmpty() }?.let { "/ $it" }).joinToString(" ")
            // Tapping the price is the button's own tap and sends false; the plus at the end sends
            // true.
            Text(
                price,
                color = GoulashTheme.onPrimary(),
                style = typography.title,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp).clickable { onClick(CatalogCartButtonClickAction(false)) },
            )
            // The old price shows only when set, and the presenter's price recomputations pass it
            // empty.
            if (state.oldPrice.isNotEmpty()) {
                Text(state.oldPrice, color = GoulashTheme.onPrimary(), style = typography.caption)
            }
            Text("+", color = GoulashTheme.onPrimary(), style = typography.title, modifier = Modifier.padding(start = 8.dp).clickable { onClick(CatalogCartButtonClickAction(true)) })
        }
        // The badge shows only when the host makes it visible. A locked cart keeps the number but
        // ignores taps.
        if (counter.isVisible) {
            Text(
                counter.count.toString(),
                color = GoulashTheme.badgeText(),
                style = typography.title,
                modifier = Modifier
                    .background(GoulashTheme.badgeBackground(), RoundedCornerShape(12.dp))
                    .clickable(enabled = !counter.isLocked, onClick = onCartClick)
                    .padding(12.dp),
            )
        }
    }
}
