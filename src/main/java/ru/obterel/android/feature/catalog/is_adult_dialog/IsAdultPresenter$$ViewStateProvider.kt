/*
 * Gives Moxy the view state for IsAdultPresenter, creating a new IsAdultViewState on each call.
 */
package ru.obterel.android.feature.catalog.is_adult_dialog

import viewstate.IsAdultViewState

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IsAdultPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> {
        return IsAdultViewState()
    }
}
