package ru.obterel.android.feature.order.current

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orderview.OrderViewState

/**
 * Gives the presenter its OrderViewState, which holds view commands for the attached view.
 */
class `OrderPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderViewState()
    }
}
