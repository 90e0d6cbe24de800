/*
 * Each getViewState call returns a new, empty command store, so no recorded commands carry over
 * between presenter instances.
 */
package ru.obterel.android.feature.address.screen.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its SelectDeliverySearchView$$State.
 */
class `SelectDeliverySearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectDeliverySearchView$$State`()
    }
}
