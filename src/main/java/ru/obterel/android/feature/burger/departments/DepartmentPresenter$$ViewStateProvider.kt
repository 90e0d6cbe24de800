/*
 * Supplies Moxy with a new DepartmentsViewState on each call, as the view state that records and
 * replays commands for DepartmentPresenter's view.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.DepartmentsViewState

class `DepartmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DepartmentsViewState()
    }
}
