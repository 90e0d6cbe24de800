/*
 * Gives Moxy the view state of SelectCityPresenter, which here is a CitySelectViewState from the
 * viewstates package.
 */
package ru.obterel.android.feature.address.screen.city

import viewstates.CitySelectViewState

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectCityPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state for the presenter.
     */
    override fun getViewState(): MvpViewState<*> {
        return CitySelectViewState()
    }
}
