/*
 * Tells Moxy to put CartDeliveryViewState between CartDeliveryPresenter and its view.
 */
package ru.obterel.android.feature.cart.delivery

import cartview.CartDeliveryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryViewState()
}
