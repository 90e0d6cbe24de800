/*
 * Pairs a catalog item with the action tapped on it, and item is another name for
 * catalogItemModel. calculateCartCount sums count over every cart line with the item's id. For
 * example, lines of 2 and 1.5 give 3.5, and no matching lines give 0.
 */
package search

import model.CartItem
import ru.obterel.android.model.CatalogItemModel

/** A tap on a dish of the search lists: add one, remove one, or open its card. */
data class ProductEvent(val catalogItemModel: CatalogItemModel, val action: Action) {
    val item: CatalogItemModel get() = catalogItemModel

    enum class Action { ADD, REMOVE, SHOW_CARD }
}

/** How many of this dish the cart holds, over all its lines. */
fun CatalogItemModel.calculateCartCount(items: List<CartItem>): Double = items.filter { it.id == id }.sumOf { it.count }
