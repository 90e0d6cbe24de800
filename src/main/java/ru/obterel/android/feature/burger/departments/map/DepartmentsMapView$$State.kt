/*
 * Records each map view call as a Moxy command and passes it to the attached views. One generic
 * Command class carries a tag, a strategy and the call as a lambda, and the private apply does the
 * record-then-forward step for every method. Lasting state uses AddToEndSingleTagStrategy, keyed
 * by method name, so only the newest call of each method is replayed. One-off actions use
 * OneExecutionStateStrategy.
 */
package ru.obterel.android.feature.burger.departments.map

import location.UserLocation
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.obterel.android.feature.burger.departments.map.modals.FilterDepartmentsDialog
import ru.obterel.android.model.DepartmentInfoModel

/**
 * Moxy view state for DepartmentsMapView: records each command and replays it to views that
 * attach later.
 */
class `DepartmentsMapView$$State` : MvpViewState<DepartmentsMapView>(), DepartmentsMapView {

    override fun showDepartments(departmentsInfo: List<DepartmentInfoModel>) =
        apply("showDepartments", AddToEndSingleTagStrategy::class.java) { it.showDepartments(departmentsInfo) }

    override fun setFilterButtonVisible(isVisible: Boolean) =
        apply("setFilterButtonVisible", AddToEndSingleTagStrategy::class.java) { it.setFilterButtonVisible(isVisible) }

    override fun showLoading(value: Boolean) =
        apply("showLoading", AddToEndSingleTagStrategy::class.java) { it.showLoading(value) }

    override fun showFilteredDepartments(filteredDepartmentsId: List<Int>) =
        apply("showFilteredDepartments", AddToEndSingleTagStrategy::class.java) { it.showFilteredDepartments(filteredDepartmentsId) }

    /**
     * Example: if this is called while the map view is away, it stays queued, reaches the view on
     * its next attach, and is then dropped, so it is not shown again.
     */
    override fun showDepartmentInfo(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?) =
        apply("showDepartmentInfo", OneExecutionStateStrategy::class.java) { it.showDepartmentInfo(departmentInfo, userLocation) }

    override fun showFilterDialog(tags: List<FilterDepartmentsDialog.FilterDepartmentTagModel>) =
        apply("showFilterDialog", OneExecutionStateStrategy::class.java) { it.showFilterDialog(tags) }

    override fun restoreState(state: DepartmentsMapView.ViewState) =
        apply("restoreState", OneExecutionStateStrategy::class.java) { it.restoreState(state) }

    override fun moveToUserLocation(location: UserLocation) =
        apply("moveToUserLocation", OneExecutionStateStrategy::class.java) { it.moveToUserLocation(location) }

    override fun hideDetailsSheetAndRefreshList() =
        apply("hideDetailsSheetAndRefreshList", OneExecutionStateStrategy::class.java) { it.hideDetailsSheetAndRefreshList() }

    override fun onUserLocationChanged(userLocation: UserLocation) =
        apply("onUserLocationChanged", OneExecutionStateStrategy::class.java) { it.onUserLocationChanged(userLocation) }

    override fun showUserLocation(location: UserLocation) =
        apply("showUserLocation", AddToEndSingleTagStrategy::class.java) { it.showUserLocation(location) }

    /**
     * beforeApply records the command under its strategy. With no view attached, the method
     * returns before afterApply, so the command waits for the next view.
     */
    private fun apply(
        tag: String,
        strategy: Class<out StateStrategy>,
        action: (DepartmentsMapView) -> Unit,
    ) {
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // afterApply runs only after every attached view has received the call; for one-off
        // commands, this is where they leave the queue.
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    /**
     * The lambda doubles as the replay: apply runs it on a view that attaches later.
     */
    inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        val action: (DepartmentsMapView) -> Unit,
    ) : ViewCommand<DepartmentsMapView>(tag, strategy) {
        override fun apply(view: DepartmentsMapView) = action(view)
    }
}
