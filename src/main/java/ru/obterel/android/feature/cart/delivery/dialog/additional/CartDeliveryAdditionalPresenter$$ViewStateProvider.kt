/*
 * Connects CartDeliveryAdditionalPresenter with its view state class, CartAdditionalViewState, for
 * Moxy.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import cartadditional.CartAdditionalViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Supplies a new CartAdditionalViewState for each presenter. */
class `CartDeliveryAdditionalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartAdditionalViewState()
}
