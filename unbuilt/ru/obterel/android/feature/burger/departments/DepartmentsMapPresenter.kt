/*
 * Drives the departments map screen. It keeps the departments handed over by the fragment, the
 * selected one and a location, and sends marker, camera, progress and detail commands to the view
 * state. On first attach it draws all markers and asks for the user's position, falling back to
 * the current city and then to the first department. selectDepartment handles both selecting and
 * clearing a selection.
 */
package ru.obterel.android.feature.burger.departments

import M9.DepartmentsMapView
import O8.DomainLocation
import Oa.DepartmentInfoModel
import S4.UseCaseCallback
import W8.CurrentCityUseCase
import X8.CurrentLocationUseCase
import f9.CityModel
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class DepartmentsMapPresenter(
                              getCurrentLocationUseCase: CurrentLocationUseCase,
                              getCurrentCityUseCase: CurrentCityUseCase
) : BasePresenter<DepartmentsMapView>() {

    companion object {
        private val logTag = "mTAG ${DepartmentsMapPresenter::class.java.simpleName}"
    }

    private val currentLocationUseCase = getCurrentLocationUseCase

    private val currentCityUseCase = getCurrentCityUseCase

    private var location: DomainLocation? = null
    /**
     * Empty until setDepartments runs; that must happen before the first attach, or nothing is
     * drawn.
     */
    private var departments = listOf<DepartmentInfoModel>()
    private var selectedDepartment: DepartmentInfoModel? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showDepartments(departments)
        loadUserLocation()
    }

    /**
     * With a city, the camera centers on it at zoom 11. On failure, it falls back to the first
     * department, and with an empty list the camera stays put. Both outcomes hide the progress.
     */
    private fun loadCurrentCity() {
        currentCityUseCase.execute(object: UseCaseCallback<CityModel> {
            override fun onSuccess(response: CityModel) {
                viewState.showLocation(response.e(), response.f(), 11f)
                viewState.showProgress(false)
            }

            override fun onError(t: Throwable) {
                location = DomainLocation.unknown()
                viewState.showProgress(false)
                val department = departments.firstOrNull()
                department?.let {
                    viewState.showLocation(it.e(), it.f(), 11f)
                }
            }
        }, null)
    }

    private fun loadUserLocation() {
        viewState.showProgress(true)
        currentLocationUseCase.execute(object: UseCaseCallback<DomainLocation> {
            override fun onSuccess(response: DomainLocation) {
                location = response
                viewState.showLocation(response.a(), response.b(), 11f)
                viewState.showProgress(false)
            }

            // Progress stays visible here; loadCurrentCity hides it.
            override fun onError(t: Throwable) {
                location = DomainLocation.unknown()
                loadCurrentCity()
            }
        }, null)
    }

    private fun showDepartments(departments: List<DepartmentInfoModel>) {
        if(departments.isNotEmpty()) {
            // Passing -1 as the selected id draws every marker unselected.
            viewState.renderMarkers(departments, -1)
        }
    }

    fun selectDepartment(departmentInfo: DepartmentInfoModel?) {
        selectedDepartment = departmentInfo

        viewState.renderMarkers(departments, selectedDepartment?.d())

        // Clearing the selection returns the camera to the current city, not to the user's
        // location.
        if (selectedDepartment == null) {
            loadCurrentCity()
        } else {
            viewState.showLocation(departmentInfo?.e(), selectedDepartment?.f(), 14f)
        }

        viewState.showDepartmentInfo(selectedDepartment)
    }

    fun setDepartments(departments: List<DepartmentInfoModel>) {
        this.departments = departments
    }
}
