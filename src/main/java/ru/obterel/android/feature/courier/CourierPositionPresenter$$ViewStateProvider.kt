/*
 * Each call returns a new state object, so every presenter keeps its own command queue.
 */
package ru.obterel.android.feature.courier

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its CourierPositionView state, which holds view commands for the attached view.
 */
class `CourierPositionPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CourierPositionView$$State`()
    }
}
