/*
 * Each getViewState call returns a new AddressesView$$State, through which
 * SavedAddressesPresenter's view calls are recorded and replayed.
 */
package ru.obterel.android.feature.burger.address

import address.view.`AddressesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its AddressesView$$State.
 */
class `SavedAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddressesView$$State`()
    }
}
