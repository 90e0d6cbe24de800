/*
 * Returns a new ChangeIngredientsViewState on each call, so every presenter instance gets its own
 * command queue.
 */
package ru.obterel.android.feature.cart.details.dialogs.change_ingredients

import stoplist.ChangeIngredientsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provides the generated view state that replays view commands to the dialog when it reattaches.
 */
class `ChangeIngredientsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ChangeIngredientsViewState()
}
