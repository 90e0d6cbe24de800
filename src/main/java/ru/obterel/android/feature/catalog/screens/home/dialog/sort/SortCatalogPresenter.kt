/*
 * Loads the available catalog filters together with the current one and turns them into SortTypes
 * for sortState. It maps a chosen SortType back to its filter in order to store it. filters keeps
 * the loaded list for that reverse lookup, so changeSort does nothing until load has succeeded.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import kotlinx.coroutines.flow.MutableStateFlow
import menuitems.GetSortTypesUseCase
import menuitems.SetSortTypeUseCase
import model.CatalogFilter
import model.CatalogFilter.SortDirection
import model.CatalogFilter.SortField
import observer.Observer2
import sort.SortState
import sorting.SortType

/** The catalog's sort options for the sort sheet, and the choice passed back to the catalog. */
class SortCatalogPresenter(
    private val setSortTypeUseCase: SetSortTypeUseCase,
    private val getSortTypesUseCase: GetSortTypesUseCase,
) {
    /**
     * Holds the default SortState until load succeeds.
     */
    val sortState = MutableStateFlow(SortState())
    private var filters: List<CatalogFilter> = emptyList()

    fun load() = getSortTypesUseCase.execute(object : Observer2<Pair<List<CatalogFilter>, CatalogFilter>>() {
        override fun onSuccess(t: Pair<List<CatalogFilter>, CatalogFilter>) {
            filters = t.first
            sortState.value = SortState(t.second.toSortType(), t.first.map { it.toSortType() })
        }
    }, null)

    fun changeSort(sortType: SortType, onApplied: () -> Unit) {
        // Both the default and the top filter map to Popular, so the first of them in the list is
        // the one stored. A type with no matching filter returns without calling onApplied.
        val filter = filters.firstOrNull { it.toSortType() == sortType } ?: return
        // The choice shows in the sheet at once, before the store call finishes.
        sortState.value = sortState.value.copy(selectedSortType = sortType)
        setSortTypeUseCase.execute(object : Observer2<Boolean>() {
            // onApplied, the sheet's dismiss, runs only on success.
            override fun onSuccess(t: Boolean) = onApplied()
        }, filter)
    }

    fun onDestroy() {
        getSortTypesUseCase.dispose()
        setSortTypeUseCase.dispose()
    }

    // The default order and the top one are both shown as popular.
    private fun CatalogFilter.toSortType(): SortType = when (field) {
        // ASK gives Price(true); any other direction gives Price(false).
        SortField.PRICE -> SortType.Price(direction == SortDirection.ASK)
        SortField.RATING -> SortType.Rating
        else -> SortType.Popular
    }
}
