/*
 * Tells Moxy which view state stands between PromoConfirmationPresenter and its view.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import promoconfirmation.PromoConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new PromoConfirmationViewState for each presenter.
 */
class `PromoConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call makes a new instance, so no view state is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromoConfirmationViewState()
    }
}
