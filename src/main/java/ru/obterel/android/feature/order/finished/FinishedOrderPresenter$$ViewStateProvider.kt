/*
 * Each call returns a new OrderView$$State from the orders package, so each finished-order
 * presenter queues its view commands in its own state object.
 */
package ru.obterel.android.feature.order.finished

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orders.`OrderView$$State`

/**
 * Gives the presenter its OrderView state, which holds view commands for the attached view.
 */
class `FinishedOrderPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderView$$State`()
    }
}
