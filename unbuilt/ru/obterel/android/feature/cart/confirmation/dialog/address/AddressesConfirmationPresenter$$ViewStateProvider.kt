/*
 * Hands Moxy the view state for the addresses confirmation presenter, built anew per request.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import addressconfirmation.AddressesConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each presenter instance a fresh AddressesConfirmationViewState.
 */
class `AddressesConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Nothing is cached, so callers never share one instance.
        return AddressesConfirmationViewState()
    }

}
