/*
 * Moxy calls getViewState to get the object that SelectAddressOnMapPresenter's view commands pass
 * through, and each call builds a new one.
 */
package ru.obterel.android.feature.address.screen.map

import addressmap.`SelectAddressOnMapView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its SelectAddressOnMapView$$State.
 */
class `SelectAddressOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectAddressOnMapView$$State`()
    }
}
