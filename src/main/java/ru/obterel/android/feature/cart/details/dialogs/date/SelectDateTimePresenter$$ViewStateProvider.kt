/*
 * Hands Moxy a new SelectDateTimeViewState for each SelectDateTimePresenter.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectDateTimePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelectDateTimeViewState()
    }
}
