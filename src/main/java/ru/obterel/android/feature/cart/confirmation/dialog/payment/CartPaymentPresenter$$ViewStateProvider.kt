/*
 * Tells Moxy which view state, CartPaymentViewState, sits between CartPaymentPresenter and its
 * view.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.CartPaymentViewState

class `CartPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new CartPaymentViewState per call; view commands pass through it.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CartPaymentViewState()
}
