/*
 * Each call returns a fresh state object, so no two presenters share a command queue.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its CancelOrderView state, which holds view commands for the attached view.
 */
class `CancelOrderDialogPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CancelOrderView$$State`()
    }
}
