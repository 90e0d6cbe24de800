/*
 * A callback interface with two calls: one for a chosen sort type and one for a visibility change.
 */
package delegate

import sorting.SortType

/** What the sort sheet reports: the chosen sort type and when the sheet is to be hidden. */
interface SortDelegate {
    fun onSortTypeSelected(sortType: SortType)

    fun setVisible(isVisible: Boolean)
}
