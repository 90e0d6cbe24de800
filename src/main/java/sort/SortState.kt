/*
 * Serializable sort input state: the chosen type plus the offered options.
 */
package sort

import kotlinx.serialization.Serializable
import sorting.SortType
import app.mvi.contract.InputState

@Serializable
public data class SortState(
    val selectedSortType: SortType = SortType.Default(),
    val sortTypes: List<SortType> = listOf(selectedSortType)
) : InputState
