/*
 * Keeps the sort sheet's state for the product card in a ViewModel flow, so a selected sort
 * survives recreation. The extension turns it into the delegate the sort sheet calls.
 */
package ru.obterel.android.feature.catalog.screens.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import delegate.SortDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import sort.SortState
import sorting.SortType

/** The sort choice of the product card's lists; it outlives a recreated dialog. */
class CartItemViewModel : ViewModel() {

    private val sort = MutableStateFlow(SortState())

    /**
     * Fills in the four offered types while keeping the current selection, so calling it again
     * does not reset the choice.
     */
    fun load() {
        val types = listOf(SortType.Popular, SortType.Rating, SortType.Price(true), SortType.Price(false))
        sort.value = SortState(sort.value.selectedSortType, types)
    }

    @Composable
    fun sortState(): State<SortState> = sort.collectAsState()

    fun selectSort(sortType: SortType) {
        sort.value = sort.value.copy(selectedSortType = sortType)
    }
}

/** The sort sheet's delegate: a choice is kept here and passed on; closing the sheet is passed on too. */
fun CartItemViewModel.sortActions(onChange: (SortType) -> Unit, onVisibleChanged: (Boolean) -> Unit): SortDelegate =
    object : SortDelegate {
        // Stores the choice first and then passes it on, so the sheet's state and the caller
        // agree.
        override fun onSortTypeSelected(sortType: SortType) {
            selectSort(sortType)
            onChange(sortType)
        }

        override fun setVisible(isVisible: Boolean) {
            onVisibleChanged(isVisible)
        }
    }
