/*
 * Shows departments as placemarks on a Yandex MapKit map, with a bottom sheet holding details of
 * the tapped one, and acts as the Moxy view for DepartmentsMapPresenter. The list travels in the
 * fragment arguments from newInstance to providePresenter, which hands it to the injected
 * presenter. The presenter then calls back renderMarkers, showLocation, showDepartmentInfo and
 * showProgress. A marker tap expands the sheet and reports the department to the presenter, and
 * the close button hides the sheet and clears the selection. The sheet state is mirrored in
 * bottomSheetExpanded so the host can query it and collapse the sheet.
 */
package ru.obterel.android.feature.burger.departments

import app.view.base.BaseFragment2
import app.view.base.viewBinding
import K8.FragmentDepartmentsMapBinding
import M8.FragmentInjector
import M9.DepartmentsMapView
import Oa.DepartmentInfoModel
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import v4.applyInsetter
import xb.dp
import xb.gone
import xb.isNightMode
import xb.visible

class DepartmentsMapFragment : BaseFragment2(), DepartmentsMapView {
    companion object {
        private val logTag = "mTAG ${DepartmentsMapFragment::class.java.simpleName}"

        /**
         * Stores the list as a parcelable array under the same key that providePresenter reads
         * back, so a fragment created any other way fails on the non-null assertion there.
         */
        fun newInstance(departments: List<DepartmentInfoModel>): DepartmentsMapFragment {
            val args = Bundle()
            args.putParcelableArray("ru.cybernevod.sushisell.DEPARTMENTS", departments.toTypedArray())
            val fragment = DepartmentsMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentDepartmentsMapBinding::bind)

    @InjectPresenter
    lateinit var presenter: DepartmentsMapPresenter

    /**
     * Alias of binding.mapView, set in bindMapView; while it is null, lifecycle forwarding,
     * renderMarkers and showLocation do nothing.
     */
    private var mapView: MapView? = null

    /**
     * True from a marker tap that expanded the sheet until the next close; read by
     * isBottomSheetExpanded and collapseBottomSheet.
     */
    private var bottomSheetExpanded = false

    @ProvidePresenter
    fun providePresenter(): DepartmentsMapPresenter {
        // The non-null assertion throws if the arguments lack the array, and each element is cast
        // to DepartmentInfoModel, so any other parcelable type would throw here.
        val departmentsArray = requireArguments().getParcelableArray("ru.cybernevod.sushisell.DEPARTMENTS")!!
        val departments = mutableListOf<DepartmentInfoModel>()
        departmentsArray.forEach { departments.add(it as DepartmentInfoModel) }
        // Returns the injected field instead of building a new presenter, so it depends on
        // injection in onCreate having already run.
        presenter.setDepartments(departments.toList())
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter field is already set whenever
        // providePresenter reads it.
        injectFragment(FragmentInjector::class.java).inject(this)

        super.onCreate(savedInstanceState)

        // MapKit is initialized before the layout with the MapView is inflated in onViewCreated,
        // because MapKit must be initialized before a MapView is created.
        MapKitFactory.initialize(requireActivity())
    }

    override fun onStart() {
        super.onStart()

        // Both the MapView and the MapKit instance need the fragment's start and stop forwarded to
        // them to run and pause the map.
        mapView?.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()

        mapView?.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupMap dereferences mapView with a non-null assertion, so bindMapView
        // must run first.
        bindMapView()
        setupMap()

        // The sheet starts hidden and the map has no bottom margin, so the map fills the screen
        // until a marker is tapped.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayoutLinear)
        bottomSheetBehavior.V0(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        val params = binding.mapView.layoutParams as CoordinatorLayout.LayoutParams
        params.bottomMargin = 0
        binding.mapView.layoutParams = params
    }

    override fun setupInsets() {
        super.setupInsets()

        // поглощаем инсеты навигационной панели
        binding.bottomSheetLayoutLinear.applyInsetter {
            type(navigationBars = true) {
                consume()
            }
        }
    }

    override fun showProgress(show: Boolean) {
        if(show) binding.progressStub.progress.visibility = View.VISIBLE
        else binding.progressStub.progress.visibility = View.GONE
    }

    override fun showDepartmentInfo(departmentInfo: DepartmentInfoModel?) {
        // A null model leaves the previous sheet contents as they are.
        if(departmentInfo == null) {
            return
        }

        // Each row is shown only when its data is present and set to gone otherwise, so a missing
        // value collapses the row instead of leaving a blank line.
        if(!departmentInfo.a().isNullOrBlank()) {
            binding.departmentInfoAddress.text = departmentInfo.a()
            binding.departmentInfoAddress.visible()
        } else {
            binding.departmentInfoAddress.gone()
        }

        // часы работы
        if(departmentInfo.h().isNotEmpty()) {
            binding.departmentInfoWorkTime.text = formatWorkTime(departmentInfo.h())
            binding.departmentInfoWorkTime.visible()
        } else {
            binding.departmentInfoWorkTime.gone()
        }
        // телефон
        if(departmentInfo.c().a().isNullOrBlank()) {
            binding.call.isEnabled = false
            binding.call.isClickable = false
            binding.departmentInfoPhone.gone()
            binding.call.gone()
        } else {
            binding.departmentInfoPhone.text = departmentInfo.c().a()
            binding.call.setOnClickListener { onCallClick(departmentInfo, it) }
            binding.departmentInfoPhone.visible()
            binding.call.isEnabled = true
            binding.call.isClickable = true
            binding.call.visible()
        }

        // The close listener is attached only here, so collapseBottomSheet has an effect only
        // after some department info has been shown.
        binding.closeBtn.setOnClickListener { onCloseClick(it) }
    }

    override fun renderMarkers(departmentsInfo: List<DepartmentInfoModel>, selectedDepartmentId: Int?) {
        mapView?.let { mapView ->
            Log.d(logTag, "renderMarkers: Departments: $departmentsInfo")
            // All placemarks are removed and rebuilt on each call, so a selection change redraws
            // every marker, including the one just tapped.
            mapView.map.mapObjects.clear()

            departmentsInfo.forEach { departmentModel ->
                if(departmentModel.e() == 0.0 || departmentModel.f() == 0.0) {
                    Log.d(logTag, "renderMarkers: NPE: Latitude: ${departmentModel.e()}. Longitude: ${departmentModel.f()}")
                    return@forEach
                }

                val point = Point(departmentModel.e(), departmentModel.f())
                val currentDepartment = mapView.map.mapObjects.addEmptyPlacemark(point)
                // Only the department whose d() equals selectedDepartmentId gets the card view
                // with its a() label and the inner icon hidden. The presenter passes -1 for no
                // selection, so every marker is a pin unless some d() is -1.
                if (selectedDepartmentId != null && departmentModel.d() == selectedDepartmentId) {
                    val cardView = layoutInflater.inflate(R.layout.map_marker_view, null)
                    val markerLabel = cardView.findViewById<TextView>(R.id.cardLabel)
                    markerLabel.text = departmentModel.a()
                    val ivMarker = cardView.findViewById<View>(R.id.markerIcon)
                    ivMarker.gone()

                    // ViewProvider renders the inflated card into an image through snapshot, and
                    // the placemark displays that image.
                    val viewTitleProvider = ViewProvider(cardView, true)
                    viewTitleProvider.snapshot()
                    currentDepartment.setView(viewTitleProvider)
                    // Anchor (0.5, 0.5) centers the image on the point instead of placing its
                    // corner there.
                    currentDepartment.setIconStyle(IconStyle().setAnchor(PointF(0.5f, 0.5f)))
                } else {
                    currentDepartment.setIcon(ImageProvider.fromResource(requireContext(), R.drawable.pin_yellow))
                    currentDepartment.setIconStyle(IconStyle().setAnchor(PointF(0.5f, 0.5f)))
                }
                currentDepartment.isDraggable = false
                // The model is kept as userData so onMapObjectTap can recover which department was
                // tapped.
                currentDepartment.userData = departmentModel
                currentDepartment.addTapListener(mapObjectTapListener)
            }
        }
    }

    override fun showLocation(latitude: Double?, longitude: Double?, zoom: Float) {
        if(latitude == 0.0 ||longitude == 0.0) {
            Log.d(logTag, "showLocation: NPE: Latitude: $latitude. Longitude: $longitude")
        }

        if(latitude != null && longitude != null) {
            mapView?.let { mapView ->
                val point = Point(latitude, longitude)
                // A zoom of 0 keeps the current camera zoom; the variable named lat holds this
                // zoom. The presenter passes 11 for the user or city position and 14 for a
                // selected department, so a selection zooms in closer.
                val lat = if (zoom == 0f) {
                    mapView.map.cameraPosition.zoom
                } else {
                    zoom
                }
                // Moves the camera with azimuth and tilt reset to 0, animated smoothly over 0.5
                // seconds.
                mapView.map.move(CameraPosition(point, lat, 0.0F, 0.0F), Animation(Animation.Type.SMOOTH, 0.5F), null)
            }
        }
    }

    fun isBottomSheetExpanded(): Boolean = bottomSheetExpanded

    /**
     * Reuses the close button's listener, so collapsing from outside hides the sheet, resets the
     * margin and clears the selection exactly as a tap would.
     */
    fun collapseBottomSheet() {
        if(bottomSheetExpanded) {
            binding.closeBtn.performClick()
        }
    }

    private fun bindMapView() {
        mapView = binding.mapView
    }

    /**
     * A single listener held in a field is added to every placemark. MapKit keeps tap listeners by
     * weak reference, so a listener created inline could be collected and taps lost.
     */
    private val mapObjectTapListener = MapObjectTapListener { mapObject, _ -> onMapObjectTap(mapObject) }

    /**
     * Both branches return true, marking the tap as handled. The sheet expands and the map gets
     * its bottom margin only when the sheet is not already expanded; later taps only change the
     * selection.
     */
    private fun onMapObjectTap(mapObject: MapObject): Boolean =
        when(mapObject.userData) {
            is DepartmentInfoModel -> {
                with(BottomSheetBehavior.from(binding.bottomSheetLayoutLinear)) {
                    if (this.state != BottomSheetBehavior.STATE_EXPANDED) {
                        this.state = BottomSheetBehavior.STATE_EXPANDED
                        val mapParams = binding.mapView.layoutParams as CoordinatorLayout.LayoutParams
                        mapParams.bottomMargin = dp(250)
                        binding.mapView.layoutParams = mapParams
                        bottomSheetExpanded = true
                    }
                }

                val department = mapObject.userData as DepartmentInfoModel
                presenter.selectDepartment(department)

                true
            }
            else -> true
        }

    /**
     * Joins the entries with newlines, with none after the last, then formats the result into
     * typical_work_time. For two entries, the argument holds them on two lines; a single entry is
     * passed unchanged. The caller only calls this with a non-empty list.
     */
    private fun formatWorkTime(time: List<String>): String {
        var workDate = ""
        time.forEachIndexed { index, date ->
            when (index) {
                time.lastIndex -> {
                    workDate += date
                }
                else -> {
                    workDate += "$date\n"
                }
            }
        }

        return requireContext().getString(R.string.typical_work_time, workDate)
    }

    private fun onCallClick(departmentInfo: DepartmentInfoModel, clickedView: View) {
        // Dials the value captured when the listener was set, which is the one shown in
        // departmentInfoPhone.
        callPhone(departmentInfo.c().a())
    }

    /**
     * Reverses a marker tap by hiding the sheet and removing the map margin. It also clears the
     * selection through the presenter, which redraws all markers as pins and moves the camera back
     * to the current city.
     */
    private fun onCloseClick(clickedView: View) {
        with(BottomSheetBehavior.from(binding.bottomSheetLayoutLinear)) {
            this.state = BottomSheetBehavior.STATE_HIDDEN
            val mapParams = binding.mapView.layoutParams as CoordinatorLayout.LayoutParams
            mapParams.bottomMargin = 0
            binding.mapView.layoutParams = mapParams
            presenter.selectDepartment(null)
            bottomSheetExpanded = false
        }
    }

    private fun setupMap() {
        mapView!!.let { mapView ->
            mapView.map.isRotateGesturesEnabled = false
            mapView.map.isNightModeEnabled = requireContext().isNightMode
        }
    }

    override fun getLayoutRes(): Int? = R.layout.fragment_departments_map

}
