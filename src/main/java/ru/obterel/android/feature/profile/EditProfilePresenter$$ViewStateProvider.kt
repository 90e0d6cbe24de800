/*
 * Hands Moxy the EditProfileView command store for this presenter; each call builds a fresh, empty
 * one.
 */
package ru.obterel.android.feature.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its EditProfileView state, which holds view commands for the attached view.
 */
class `EditProfilePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditProfileView$$State`()
    }
}
