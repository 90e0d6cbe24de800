/*
 * Declares the map page's view and the snapshot it gets back after being recreated. Calls that
 * describe lasting state keep their latest value for replay. One-off actions, such as dialogs and
 * camera moves, run once, so a returning view does not reopen a dialog or move the camera again.
 */
package ru.obterel.android.feature.burger.departments.map

import com.yandex.mapkit.map.CameraPosition
import location.UserLocation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.departments.map.modals.FilterDepartmentsDialog
import ru.obterel.android.model.DepartmentInfoModel

/** The map page of the restaurants screen. */
interface DepartmentsMapView : MvpView {

    /** What the page showed when its view went away: the open restaurant and the camera. */
    data class ViewState(
        val department: DepartmentInfoModel?,
        val userLocation: UserLocation?,
        val cameraPosition: CameraPosition,
    )

    /**
     * Replayed with the latest list whenever the view is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(departmentsInfo: List<DepartmentInfoModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFilterButtonVisible(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    /**
     * Receives the ids of the restaurants that pass the filter, not the restaurants themselves.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilteredDepartments(filteredDepartmentsId: List<Int>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDepartmentInfo(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFilterDialog(tags: List<FilterDepartmentsDialog.FilterDepartmentTagModel>)

    /**
     * Runs once per delivery; the presenter sends it again on each attach while a camera position
     * is saved.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun restoreState(state: ViewState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveToUserLocation(location: UserLocation)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideDetailsSheetAndRefreshList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onUserLocationChanged(userLocation: UserLocation)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserLocation(location: UserLocation)
}
