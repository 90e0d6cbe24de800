/*
 * Gives Moxy a new DeliveryClosestSelfViewState, which buffers the presenter's commands to the
 * dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.DeliveryClosestSelfViewState

class `DeliveryClosestSelfPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DeliveryClosestSelfViewState()
}
