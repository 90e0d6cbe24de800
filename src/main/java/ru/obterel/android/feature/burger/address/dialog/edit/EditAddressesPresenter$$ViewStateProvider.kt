/*
 * Supplies a fresh EditAddressesView$$State each time Moxy asks, so every EditAddressesPresenter
 * records and replays its own view commands.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import editaddress.`EditAddressesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its EditAddressesView$$State.
 */
class `EditAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditAddressesView$$State`()
    }
}
