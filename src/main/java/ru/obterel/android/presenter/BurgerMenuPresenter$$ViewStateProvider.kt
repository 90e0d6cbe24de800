/*
 * Gives BurgerMenuPresenter a fresh MainView view state from the menu package on each call.
 */
package ru.obterel.android.presenter

import menu.`MainView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BurgerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
