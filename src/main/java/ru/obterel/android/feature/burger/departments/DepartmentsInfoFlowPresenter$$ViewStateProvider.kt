/*
 * Gives each DepartmentsInfoFlowPresenter a new DepartmentsInfoFlowView$$State to record and
 * replay its view commands.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its DepartmentsInfoFlowView$$State.
 */
class `DepartmentsInfoFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DepartmentsInfoFlowView$$State`()
    }
}
