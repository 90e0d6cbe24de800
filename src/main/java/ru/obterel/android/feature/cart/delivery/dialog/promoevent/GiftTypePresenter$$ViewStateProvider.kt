/*
 * Gives Moxy a new GiftTypeViewState to hold and replay commands sent to GiftTypeView.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import gift.GiftTypeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GiftTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GiftTypeViewState()
}
