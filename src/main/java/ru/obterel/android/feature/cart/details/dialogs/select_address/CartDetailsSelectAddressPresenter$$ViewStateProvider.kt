package ru.obterel.android.feature.cart.details.dialogs.select_address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstates.CartDetailsSelectAddressViewState

// Moxy находит этот класс по имени презентера с суффиксом $$ViewStateProvider
class `CartDetailsSelectAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives each presenter a fresh view state, which replays view commands to a recreated dialog.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        CartDetailsSelectAddressViewState()
}
