/*
 * Shows departments as markers on a map, with a hideable bottom sheet that holds the details of
 * the selected one. newInstance puts the list into the arguments, and providePresenter hands it to
 * the presenter. The presenter then drives the view through calls such as showDepartments,
 * showDepartmentInfo and restoreState, while marker taps, button clicks and filter results flow
 * back to it. The sheet behavior, the map controller and the presenter are state shared by these
 * paths. onCreate sets up the controller, the permission launcher and back handling, and
 * onViewCreated creates the sheet behavior before anything reads it.
 */
package ru.obterel.android.feature.burger.departments.map

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.doOnLayout
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import departments.DepartmentFragment
import dev.chrisbanes.insetter.applyInsetter
import app.di.DepartmentsComponent
import location.UserLocation
import app.location.LocationDenialDialog
import app.departments.map.DepartmentsMapController
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentDepartmentsMapBinding
import ru.obterel.android.feature.burger.departments.DepartmentsHost
import ru.obterel.android.feature.burger.departments.model.DepartmentType
import ru.obterel.android.feature.burger.departments.map.modals.FilterDepartmentsDialog
import ru.obterel.android.model.DepartmentInfoModel
import view.utils.hide
import view.utils.isDarkTheme
import view.utils.show

/**
 * Фрагмент с картой, на которой отображено расположение магазинов
 */
class DepartmentsMapFragment : BaseFragment2(), DepartmentsMapView, DepartmentFragment {

    private val binding by viewBinding(FragmentDepartmentsMapBinding::bind)

    /**
     * Created in onCreate and cleared in onDetach. Every use goes through ?., so calls that arrive
     * after detach do nothing.
     */
    private var mapHelper: DepartmentsMapController? = null

    /**
     * Set in onViewCreated, because the sheet view only exists from then on, and again for each new
     * view, so a view restored from the back stack gets its own sheet controlled.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<ConstraintLayout>

    /**
     * Only markers whose userData is a DepartmentInfoModel reach the presenter. The listener
     * returns true for every tap, so every tap is reported as handled, including taps on other map
     * objects.
     */
    private val mapObjectTapListener: MapObjectTapListener =
        MapObjectTapListener { mapObject: MapObject, point: Point ->
            if (mapObject.userData is DepartmentInfoModel) {
                presenter.onDepartmentClick(mapObject.userData as DepartmentInfoModel)
            }
            true
        }

    /**
     * Assigned in onCreate. requestLocationPermission checks isInitialized before launching it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Assigned by the generated PresentersBinder through bind.
     */
    @InjectPresenter
    lateinit var presenter: DepartmentsMapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. providePresenter reads the presenter field, so
        // that field has to hold a value before the presenter is requested.
        requireComponent(DepartmentsComponent::class.java)
            .inject(this)
        super.onCreate(savedInstanceState)
        // MapKit is initialized here, before the map view is created in the view phase.
        MapKitFactory.initialize(requireContext())
        mapHelper = DepartmentsMapController(requireContext())
        // AndroidX requires activity result launchers to be registered before the fragment is
        // started, so registration happens here rather than on click.
        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                // Location is requested when coarse or fine was granted; otherwise, refused now or
                // for good, the denial dialog leads to the settings.
                if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
                    permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
                ) {
                    presenter.requestUserLocation()
                } else {
                    showLocationDenialDialog()
                }
            }

        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and goes away when it is destroyed.
        registerBackPressedCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: setupBottomSheet, showDepartment and restoreState all read bottomSheet.
        bottomSheet = createBottomSheetBehavior()
        setupMap()
        setupBottomSheet()
        setupListeners()
    }

    /**
     * Navigation-bar insets become padding on the sheet root, so the sheet content sits above the
     * system navigation bar.
     */
    override fun onViewReady() {
        super.onViewReady()
        val details = binding.includedBottomSheet
        details.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // MapKit and the map view both have to receive start and stop; onStop reverses the order
        // used here.
        MapKitFactory.getInstance()
            .onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        // The camera is read while the map is still running. restoreState later moves the map back
        // to this saved position.
        val cameraPosition = binding.mapView.map.cameraPosition
        presenter.saveCameraPosition(cameraPosition)
        binding.mapView.onStop()
        MapKitFactory.getInstance()
            .onStop()
        super.onStop()
    }

    override fun onDetach() {
        mapHelper = null
        super.onDetach()
    }

    override val layoutId: Int = R.layout.fragment_departments_map

    override fun showDepartmentInfo(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?) {
        showDepartment(departmentInfo, userLocation, animateToDepartment = true)
    }

    /**
     * The chosen tags come back through the fragment result listener registered in setupListeners.
     */
    override fun showFilterDialog(tags: List<FilterDepartmentsDialog.FilterDepartmentTagModel>) {
        val bottomSheetFragment = FilterDepartmentsDialog.newInstance(tags)

        bottomSheetFragment.show(childFragmentManager, "ru.cybernevod.sushisell.FilterDepartmentsDialog")
    }

    override fun setFilterButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.filterDepartments.show()
        } else {
            binding.filterDepartments.hide()
        }
    }

    override fun restoreState(state: DepartmentsMapView.ViewState) {
        // A restored department reopens without animating the camera, because the camera is then
        // moved straight to the saved position below.
        if (state.department != null) {
            showDepartment(state.department, state.userLocation, animateToDepartment = false)
        } else {
            bottomSheet.setState(STATE_HIDDEN)
        }

        binding.mapView.map.move(state.cameraPosition)
    }

    override fun openDepartment(departmentId: Int) {
        presenter.selectDepartmentById(departmentId)
    }

    override fun showLoading(value: Boolean) {
        binding.includedProgress.loadingView.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showFilteredDepartments(filteredDepartmentsId: List<Int>) {
        mapHelper?.filterDepartments(binding.mapView, filteredDepartmentsId)
    }

    /**
     * The selection is cleared in both the map and the presenter before the sheet hides, so the
     * user location is focused with nothing highlighted.
     */
    override fun moveToUserLocation(location: UserLocation) {
        selectDepartment(null)
        presenter.setSelectedDepartment(null)
        bottomSheet.setState(STATE_HIDDEN)

        mapHelper?.focusUserLocation(binding.mapView, location)
    }

    override fun showDepartments(departmentsInfo: List<DepartmentInfoModel>) {
        // The tap listener is attached to each marker here.
        mapHelper?.addDepartmentMarkers(binding.mapView, departmentsInfo, mapObjectTapListener)
        // The camera starts on the restaurants, once the map has its size.
        binding.mapView.doOnLayout { mapHelper?.fitDepartments(binding.mapView) }
    }

    /**
     * Same clearing as in moveToUserLocation, but the camera then fits all departments instead of
     * the user.
     */
    override fun hideDetailsSheetAndRefreshList() {
        selectDepartment(null)
        presenter.setSelectedDepartment(null)
        bottomSheet.setState(STATE_HIDDEN)

        mapHelper?.fitDepartments(binding.mapView)
    }

    /**
     * Only a parent that is a DepartmentsHost receives the location; under any other parent this
     * does nothing.
     */
    override fun onUserLocationChanged(userLocation: UserLocation) {
        withDepartmentsParentFragment { parentFragment ->
            parentFragment.setUserLocation(userLocation)
        }
    }

    override fun showUserLocation(location: UserLocation) {
        mapHelper?.showUserLocation(binding.mapView, location)
    }

    private fun registerBackPressedCallback() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the sheet is visible, back goes to the presenter and the press is consumed
                // here.
                if (!bottomSheet.isHidden()) {
                    presenter.onBackPressed()
                } else {
                    // Снимаем колбэк, передаём нажатие дальше и регистрируем колбэк снова
                    remove()

                    // With the sheet hidden, this callback removes itself, dispatches back again
                    // so the next handler or the activity receives it, then re-adds itself so
                    // later presses are caught again. The dispatcher is taken first: the press may
                    // close this screen, and a destroyed fragment is not added again.
                    val dispatcher = requireActivity().onBackPressedDispatcher
                    dispatcher.onBackPressed()
                    dispatcher.addCallback(
                        this@DepartmentsMapFragment,
                        this
                    )
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    private fun withDepartmentsParentFragment(block: (DepartmentsHost) -> Unit) {
        (parentFragment as? DepartmentsHost)?.let { block(it) }
    }

    private fun setupMap() {
        // Rotation is turned off. Night mode follows the app theme once, when the view is set up.
        binding.mapView.map.apply {
            isRotateGesturesEnabled = false
            isNightModeEnabled = requireContext().isDarkTheme
        }
    }

    private fun setupBottomSheet() {
        binding.includedBottomSheet.includedInfoBottomSheet.clMainHeader.setStartIconDrawable(
            R.drawable.ic_filter
        )
        // The sheet starts hidden until a department is shown.
        bottomSheet.setState(STATE_HIDDEN)
    }

    private fun setupListeners() {
        binding.fragmentDepartmentsMapButtonLocation.setOnClickListener {
            // With permission already granted, the location is requested directly. Otherwise the
            // launcher asks first, and its result callback in onCreate continues from there.
            if (obterelApplication.hasLocationPermission()) {
                presenter.requestUserLocation()
            } else {
                requestLocationPermission()
            }
        }

        binding.filterDepartments.setOnClickListener {
            presenter.onFilterClick()
        }

        // Receives the result of the filter dialog shown in showFilterDialog. A bundle without the
        // int array is ignored.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.FilterDepartmentsDialog.REQUEST_KEY",
            this,
        ) { _: String, bundle: Bundle ->
            val divisionsTag =
                bundle.getIntArray("ru.cybernevod.sushisell.FilterDepartmentsDialog.REQUEST_KEY.REQUEST_FILTER_TAGS")

            if (divisionsTag != null) {
                presenter.applyFilter(divisionsTag)
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): DepartmentsMapPresenter = presenter
        .apply {
            setDepartments(
                BundleCompat.getParcelableArray(requireArguments(), DEPARTMENTS, DepartmentInfoModel::class.java)
                    ?.map { it as DepartmentInfoModel }
                    ?: emptyList()
            )
        }

    fun requestLocationPermission() {
        // Before onCreate has assigned the launcher, this call does nothing.
        if (::requestPermissionLauncher.isInitialized) {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    fun showLocationDenialDialog() = LocationDenialDialog()
        .show(childFragmentManager, DIALOG_FRAGMENT_TAG)

    /**
     * Opens the sheet for one department. A hidden sheet is first moved to half-expanded, then
     * filled and its marker highlighted. The map's focus bottom padding is set to the sheet's
     * height, so the camera centers the department above the sheet. If the sheet has not been laid
     * out or has a layout pending, its height is not final yet, so the work waits for one layout
     * pass. animateToDepartment is false when restoring, where the camera position is set
     * separately.
     */
    fun showDepartment(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?, animateToDepartment: Boolean) {
        val includedBottomSheet = binding.includedBottomSheet
        if (bottomSheet.isHidden()) {
            bottomSheet.setState(STATE_HALF_EXPANDED)
        }

        bindDepartmentInfo(departmentInfo, userLocation)
        selectDepartment(departmentInfo.id)

        includedBottomSheet.root.let { root ->
            if (!root.isLaidOut || root.isLayoutRequested) {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself, so it runs for a single layout pass only.
                        v.removeOnLayoutChangeListener(this)

                        mapHelper?.setFocusBottomPadding(binding.mapView.mapWindow, v.height)
                        if (animateToDepartment)
                            mapHelper?.showLocation(binding.mapView, departmentInfo.latitude, departmentInfo.longitude, 14.0f)
                        // Expanded comes last, after the padding and the camera move.
                        bottomSheet.setState(STATE_EXPANDED)
                    }
                })
            } else {
                mapHelper?.setFocusBottomPadding(binding.mapView.mapWindow, root.height)

                if (animateToDepartment){
                    mapHelper?.showLocation(binding.mapView, departmentInfo.latitude, departmentInfo.longitude, 14.0f)
                }
                bottomSheet.setState(STATE_EXPANDED)
            }
        }
    }

    /**
     * The same sheet views are reused for every department, so each branch either fills and shows
     * a view or hides it; otherwise data from the previous department would remain.
     */
    fun bindDepartmentInfo(
        departmentInfo: DepartmentInfoModel,
        userLocation: UserLocation?,
    ) {
        val includedBottomSheet = binding.includedBottomSheet
        val includedMainInfo = includedBottomSheet.includedInfoBottomSheet
        // Tapping the header switches the host to the list screen at this department's id.
        includedMainInfo.clMainHeader.setOnClickListener {
            withDepartmentsParentFragment { parentFragment ->
                showDepartmentInList(departmentInfo, parentFragment)
            }
        }
        if (!departmentInfo.address.isBlank()) {
            includedMainInfo.tvAddress.text = departmentInfo.address
            includedMainInfo.tvAddress.show()
        } else {
            includedMainInfo.tvAddress.hide()
        }

        // Every dot in the formatted distance becomes a comma, so "1.5" turns into "1,5".
        if (!userLocation.isNullOrEmpty()) {
            includedMainInfo.tvDistance.text = getString(
                    R.string.distance_placeholder,
                    DistanceCalculator.distance(
                        departmentInfo.latitude,
                        departmentInfo.longitude,
                        userLocation.latitude,
                        userLocation.longitude
                    )).replace(".", ",")
            includedMainInfo.tvDistance.show()
        } else {
            includedMainInfo.tvDistance.hide()
        }

        if (departmentInfo.workTime
                .isNotEmpty()
        ) {
            includedMainInfo.tvWorkTime.text = formatWorkTime(departmentInfo.workTime)
            includedMainInfo.tvWorkTime.show()
        } else {
            includedMainInfo.tvWorkTime.hide()
        }

        if (!departmentInfo.description.isBlank()) {
            includedMainInfo.tvDescription.text = departmentInfo.description
            includedMainInfo.tvDescription.show()
        } else {
            includedMainInfo.tvDescription.hide()
        }

        if (departmentInfo
                .tags
                .isNotEmpty()
        ) {
            // Old tag views are removed first, so tags from a previously shown department do not
            // pile up.
            includedMainInfo.cgTags.removeAllViews()
            createInfoTags(departmentInfo.tags)
                .forEach { infoTag: View ->
                    includedMainInfo.cgTags.addView(infoTag)
                }
            includedMainInfo.cgTags.show()
        } else {
            includedMainInfo.cgTags.hide()
        }

        // The comparison with false is true only for a phone that is non-null and not blank; null
        // or blank hides the call button.
        if (departmentInfo
                .contacts
                .phone
                ?.isBlank() == false
        ) {
            includedBottomSheet.btnCall.setOnClickListener {
                callPhone(departmentInfo.contacts.phone)
            }
            includedBottomSheet.btnCall.show()
        } else {
            includedBottomSheet.btnCall.hide()
        }

    }

    private fun showDepartmentInList(departmentInfo: DepartmentInfoModel, departmentsHost: DepartmentsHost) {
        departmentsHost.switchScreen(
            DepartmentType.LIST,
            departmentInfo.id
        )
    }

    /**
     * Passing null clears the highlight, as the sheet listener and the hiding paths do.
     */
    internal fun selectDepartment(departmentId: Int?) {
        mapHelper?.highlightDepartment(binding.mapView, departmentId)
    }

    /**
     * Entries are joined with newlines and no trailing one, so ["9-18", "10-16"] becomes
     * "9-18\n10-16" before it is put into the string resource.
     */
    private fun formatWorkTime(sources: List<String?>): String {
        val workTimeList = StringBuilder()
        sources.forEachIndexed { index, string ->
            workTimeList.append(string)
            if (index != sources.lastIndex) {
                workTimeList.append("\n")
            }
        }
        return requireContext().getString(
            R.string.dialog_department_work_time,
            workTimeList
        )
    }

    private fun createBottomSheetBehavior(): BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(binding.includedBottomSheet.root)
        .apply {
            // With skipCollapsed set, the sheet moves between its open states and hidden without
            // stopping at collapsed. isHideable has to be true for the STATE_HIDDEN calls
            // elsewhere.
            skipCollapsed = true
            isHideable = true
            addBottomSheetCallback(
                BottomSheetStateListener(
                    this@DepartmentsMapFragment, this
                )
            )
        }

    private fun createInfoTags(infoTagList: List<DepartmentInfoModel.InfoTagModel>): List<View> {
        // One builder is reused, and each tag gets its own view at size XS.
        val tagViewBuilder = InfoTagViewBuilder()
        return infoTagList.map { tag ->
            tagViewBuilder
                .build(binding.root.context) {
                    setTitle(tag.title)
                    setIcon(tag.icon)
                    setSize(DsStyle.Size.XS)
                }
        }
    }

    /**
     * Because it is declared inside the fragment, this extension can be called only with the
     * fragment in scope, which is why BottomSheetStateListener wraps its call in with(fragment).
     */
    internal fun <V : View> BottomSheetBehavior<V>.isHidden() = state == STATE_HIDDEN

    companion object {
        private const val DIALOG_FRAGMENT_TAG = "LocationDenialDialogTag"
        private const val DEPARTMENTS = "ru.cybernevod.sushisell.DEPARTMENTS"
        /**
         * Prefixed with "mTAG " and returned by getTag.
         */
        private val TAG = "mTAG " + DepartmentsMapFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The list is stored as a parcelable array under DEPARTMENTS, which providePresenter reads
         * back.
         */
        fun newInstance(departments: List<DepartmentInfoModel>) = DepartmentsMapFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray(DEPARTMENTS, departments.toTypedArray())
            }
        }
    }

}
