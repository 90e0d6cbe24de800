/*
 * Moxy asks this provider for the presenter's view state, and every call returns a new
 * RatingOrderRedesignView$$State.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its RatingOrderRedesignView state, which holds view commands for the attached view.
 */
class `RatingOrderRedesignPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RatingOrderRedesignView$$State`()
    }
}
