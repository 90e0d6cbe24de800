/*
 * Tells Moxy to use ChooseCardViewState between ChooseCardPresenter and its view. The class is
 * open, so it can be subclassed.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import views.ChooseCardViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChooseCardPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Supplies the view state Moxy uses to buffer and replay view commands for this presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ChooseCardViewState()

}
