/*
 * Defines two sort actions: choose one sort type, or replace the list of available types.
 */
package sort

import sorting.SortType
import app.mvi.contract.MviAction as Action

public sealed class SortAction : Action {
    public data class ChangeSort(val sortType: SortType) : SortAction()
    public data class SetListSortType(val sortTypes: List<SortType>) : SortAction()
}
