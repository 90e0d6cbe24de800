/*
 * Each call returns a fresh OrdersHistoryView$$State, which gives each history presenter its own
 * command queue.
 */
package ru.obterel.android.feature.order.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its OrdersHistoryView state, which holds view commands for the attached view.
 */
class `OrdersHistoryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrdersHistoryView$$State`()
    }
}
