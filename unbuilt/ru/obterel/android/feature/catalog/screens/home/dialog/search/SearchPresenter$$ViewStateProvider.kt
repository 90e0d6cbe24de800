/*
 * Supplies the Moxy view state for SearchPresenter by constructing a new SearchViewState on each
 * getViewState call.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import searchview.SearchViewState

class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
