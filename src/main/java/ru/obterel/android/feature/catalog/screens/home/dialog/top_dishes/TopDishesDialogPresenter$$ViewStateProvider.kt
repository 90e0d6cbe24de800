/*
 * Supplies TopDishesDialogPresenter's view state, so that presenter's commands follow the
 * strategies set in CartView$$State.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TopDishesDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call creates a new view state holding commands for CartView.
        return `CartView$$State`()
    }

}
