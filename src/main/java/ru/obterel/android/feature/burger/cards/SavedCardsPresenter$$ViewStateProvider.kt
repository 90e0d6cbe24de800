/*
 * Hands every SavedCardsPresenter a new CardsViewState that records and replays its view commands.
 */
package ru.obterel.android.feature.burger.cards

import cards.CardsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SavedCardsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CardsViewState()
}
