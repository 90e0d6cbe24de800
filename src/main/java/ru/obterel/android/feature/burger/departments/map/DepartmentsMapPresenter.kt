/*
 * Drives the map page of the restaurants screen. It keeps the restaurant list, the selected
 * restaurant, the user's location, the last camera position and the chosen filter tags, and sends
 * them to the view. When a view goes away and returns, attachView restores the saved camera and
 * selection. The filter works on tag titles, numbered by their position in the lazy tags list.
 */
package ru.obterel.android.feature.burger.departments.map

import app.repository2.GeoRepository
import com.yandex.mapkit.map.CameraPosition
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import location.UserLocation
import moxy.InjectViewState
import ru.obterel.android.feature.burger.departments.map.modals.FilterDepartmentsDialog
import ru.obterel.android.model.DepartmentInfoModel
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import javax.inject.Inject

/**
 * Shows the restaurants on the map, the one the user opens, the user's own place and the filter by
 * the restaurants' tags.
 */
@InjectViewState
class DepartmentsMapPresenter @Inject constructor(
    private val geoRepository: GeoRepository,
) : BasePresenter<DepartmentsMapView>() {

    /**
     * Set by setDepartments, which must run before the first view attach, because tags is built
     * from this list only once.
     */
    private var departments = emptyList<DepartmentInfoModel>()
    private var selectedDepartment: DepartmentInfoModel? = null
    private var userLocation: UserLocation? = null
    private var cameraPosition: CameraPosition? = null
    /**
     * These are positions in tags, not tag identifiers from the data.
     */
    private var selectedTagIds = intArrayOf()

    /** The tags of all restaurants, each once, numbered in the order they first appear. */
    private val tags: List<String> by lazy { departments.flatMap { it.tags }.map { it.title }.distinct() }

    fun setDepartments(departments: List<DepartmentInfoModel>) {
        this.departments = departments
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDepartments(departments)
        // This first read of tags fixes its content for the presenter's lifetime.
        viewState.setFilterButtonVisible(tags.isNotEmpty())
    }

    /** A view that comes back after its map was stopped gets the saved camera and restaurant. */
    override fun attachView(view: DepartmentsMapView?) {
        super.attachView(view)
        // Nothing is restored until saveCameraPosition has stored a camera.
        cameraPosition?.let { viewState.restoreState(DepartmentsMapView.ViewState(selectedDepartment, userLocation, it)) }
    }

    fun saveCameraPosition(cameraPosition: CameraPosition) {
        this.cameraPosition = cameraPosition
    }

    fun onDepartmentClick(department: DepartmentInfoModel) {
        selectedDepartment = department
        viewState.showDepartmentInfo(department, userLocation)
    }

    fun selectDepartmentById(departmentId: Int) {
        // An id that is not in the list is ignored.
        departments.find { it.id == departmentId }?.let(::onDepartmentClick)
    }

    fun setSelectedDepartment(department: DepartmentInfoModel?) {
        selectedDepartment = department
    }

    fun onBackPressed() {
        viewState.hideDetailsSheetAndRefreshList()
    }

    fun requestUserLocation() {
        viewState.showLoading(true)
        // On error, only the loading indicator is hidden, and the earlier userLocation stays.
        geoRepository.getLocation()
            .applySchedulers()
            .subscribeBy(
                onSuccess = { location ->
                    userLocation = location
                    viewState.showLoading(false)
                    viewState.showUserLocation(location)
                    viewState.moveToUserLocation(location)
                    viewState.onUserLocationChanged(location)
                },
                onError = { viewState.showLoading(false) },
            )
            .addTo(disposables)
    }

    /**
     * Each tag is shown with its index as its id, and is checked when that index was chosen
     * before.
     */
    fun onFilterClick() {
        viewState.showFilterDialog(
            tags.mapIndexed { index, title ->
                FilterDepartmentsDialog.FilterDepartmentTagModel(index, title, index in selectedTagIds)
            }
        )
    }

    /** No chosen tag shows every restaurant; otherwise those that have one of the chosen tags. */
    fun applyFilter(tagIds: IntArray) {
        // Example: tags ["a", "b", "c"] with tagIds [2, 5] give chosen ["c"], since 5 is out of
        // range and dropped, and the view then gets the ids of restaurants tagged "c". An empty
        // array gives all ids.
        selectedTagIds = tagIds
        val chosen = tagIds.toList().mapNotNull { tags.getOrNull(it) }
        viewState.showFilteredDepartments(
            departments.filter { department -> chosen.isEmpty() || department.tags.any { it.title in chosen } }.map { it.id }
        )
    }
}
