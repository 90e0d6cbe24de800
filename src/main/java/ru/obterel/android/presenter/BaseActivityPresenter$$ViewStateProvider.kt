/*
 * Supplies the Moxy view state for BaseActivityPresenter by always creating a new
 * BaseActivityViewState.
 */
package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view.BaseActivityViewState

open class `BaseActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BaseActivityViewState()
    }
}
