/*
 * Tells Moxy to use CartDetailsViewState between CartDetailsPresenter and its view.
 */
package ru.obterel.android.feature.cart.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CartDetailsViewState()
    }
}
