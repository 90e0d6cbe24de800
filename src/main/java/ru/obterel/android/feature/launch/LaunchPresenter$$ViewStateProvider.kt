/*
 * Hands Moxy a LaunchViewState for the launch presenter; that state carries the view commands
 * between the presenter and its view.
 */
package ru.obterel.android.feature.launch

import viewstates.LaunchViewState

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state for the presenter.
     */
    override fun getViewState(): MvpViewState<*> {
        return LaunchViewState()
    }
}
