/*
 * Builds stop-list dialog rows from cart items, showing only the name.
 */
package mapper

import model.CartItem
import ru.obterel.android.feature.common.stoplist.StopListNewDialog

/** An out-of-stock cart item as the stop-list dialog shows it. */
class StopListItemMapper {
    fun map(item: CartItem): StopListNewDialog.StopListItem = StopListNewDialog.StopListItem(item.name)
}
