/*
 * Links SbpPaymentPresenter to its view state class, SbpPaymentViewState, for Moxy.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sbp.SbpPaymentViewState

/**
 * Supplies the view state that records and replays commands sent to SbpPaymentView.
 */
class `SbpPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SbpPaymentViewState()
}
