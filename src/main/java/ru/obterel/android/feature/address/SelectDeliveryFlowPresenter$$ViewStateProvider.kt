/*
 * Supplies Moxy with the view state of SelectDeliveryFlowPresenter, which here is a
 * PromoEventViewState from the viewstates package.
 */
package ru.obterel.android.feature.address

import viewstates.PromoEventViewState

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectDeliveryFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state for the presenter.
     */
    override fun getViewState(): MvpViewState<*> {
        return PromoEventViewState()
    }
}
