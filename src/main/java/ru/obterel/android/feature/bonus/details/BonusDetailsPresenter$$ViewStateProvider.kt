/*
 * Each getViewState call returns a new BranoNexView$$State, so BonusDetailsPresenter's view calls
 * are recorded by that command store.
 */
package ru.obterel.android.feature.bonus.details

import branonex.view.`BranoNexView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its BranoNexView$$State.
 */
class `BonusDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BranoNexView$$State`()
    }
}
