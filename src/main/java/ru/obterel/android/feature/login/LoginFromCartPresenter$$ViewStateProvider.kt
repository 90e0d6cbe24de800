/*
 * Supplies the cart login presenter's view state, a fresh one on each call. The state class lives
 * beside LoginTypesView in the login UI package.
 */
package ru.obterel.android.feature.login

import app.login.ui.`LoginTypesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its LoginTypesView state, which holds view commands for the attached view.
 */
class `LoginFromCartPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginTypesView$$State`()
    }
}
