/*
 * Gives each DepartmentsMapPresenter a new DepartmentsMapView$$State that records and replays its
 * view commands.
 */
package ru.obterel.android.feature.burger.departments.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy provider that gives the presenter its DepartmentsMapView$$State.
 */
class `DepartmentsMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DepartmentsMapView$$State`()
    }
}
