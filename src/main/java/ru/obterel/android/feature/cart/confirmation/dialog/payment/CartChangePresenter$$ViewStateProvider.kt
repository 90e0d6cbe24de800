/*
 * Supplies the change presenter with its view state by returning a new CartChangeViewState on each
 * call.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.CartChangeViewState

class `CartChangePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartChangeViewState()
}
