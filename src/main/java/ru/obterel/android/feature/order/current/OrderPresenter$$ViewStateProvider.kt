/*
 * Supplies OrderPresenter with a fresh OrderRemakeView state, which queues the order screen's
 * commands and replays them to a reattached view.
 */
package ru.obterel.android.feature.order.current

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState


/**
 * Gives the presenter its OrderRemakeView state, which holds view commands for the attached view.
 */
class `OrderPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderRemakeView$$State`()
    }
}
