/*
 * Gives Moxy a new TipsReceiptViewState, through which the presenter's view commands reach
 * TipsReceiptView.
 */
package ru.obterel.android.feature.order.tips

import views.TipsReceiptViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TipsReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TipsReceiptViewState()

}
