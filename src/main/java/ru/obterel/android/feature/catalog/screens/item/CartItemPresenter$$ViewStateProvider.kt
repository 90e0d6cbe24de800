/*
 * Hands Moxy a new CatalogItemView state for CartItemPresenter, which queues the presenter's view
 * commands while no view is attached.
 */
package ru.obterel.android.feature.catalog.screens.item

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy looks this provider up by name to build the state that buffers commands for CatalogItemView.
 */
class `CartItemPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CatalogItemView$$State`()
    }
}
