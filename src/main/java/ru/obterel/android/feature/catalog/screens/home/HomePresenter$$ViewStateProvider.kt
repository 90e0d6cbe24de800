/*
 * Supplies HomePresenter's view state: a fresh HomeViewState on every call.
 */
package ru.obterel.android.feature.catalog.screens.home

import catalog.home.viewstate.HomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return HomeViewState()
    }
}
