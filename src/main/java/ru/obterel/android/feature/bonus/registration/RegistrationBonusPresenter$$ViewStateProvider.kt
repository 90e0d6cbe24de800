/*
 * Each getViewState call builds a new RegistrationBonusView$$State, so a new presenter starts with
 * no recorded commands.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its RegistrationBonusView$$State.
 */
class `RegistrationBonusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegistrationBonusView$$State`()
    }
}
