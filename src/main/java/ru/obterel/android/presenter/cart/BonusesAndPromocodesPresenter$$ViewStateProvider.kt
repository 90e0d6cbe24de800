/*
 * Gives BonusesAndPromocodesPresenter a new BonusesAndPromocodesViewState from the mvpview package
 * each time Moxy asks.
 */
package ru.obterel.android.presenter.cart

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.MvpView
import mvpview.BonusesAndPromocodesViewState

/**
 * Provides Moxy with the view state used to replay commands to the view.
 */
class `BonusesAndPromocodesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BonusesAndPromocodesViewState()
}
