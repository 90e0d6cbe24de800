/*
 * Shows a full-height bottom sheet where the user picks a delivery address or pickup department.
 * They can pan the map, tap a department marker, pick a saved-address chip, or open the city and
 * search dialogs. Each action goes to SelectAddressOnMapPresenter, which calls back through the
 * SelectAddressOnMapView methods to update the map, the address bubble, the chips and the confirm
 * button. Child dialogs return their choice as fragment results matched by the request keys below.
 * The camera listener reacts only to user gestures and is detached for non-delivery types, so
 * panning changes the address only in delivery mode.
 */
package ru.obterel.android.feature.address.screen.map

import address.Address
import addressmap.SelectAddressOnMapView
import analytics.events.AnalyticsEvent
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import chips.AddressChip
import delivery.Delivery
import delivery.Delivery.DeliveryType
import delivery.DeliveryInfo
import deliveryterms.DeliveryTermsDialog
import app.di.CartComponent
import app.di.MainComponent
import app.di.SelectDeliveryComponent
import dev.chrisbanes.insetter.applyInsetter
import location.UserLocation
import location.isEmpty
import mapobjects.MapObjectsRenderer
import app.navigation.Screens
import app.location.LocationDenialDialog
import navigation.AppRouter
import time.TimeFormatter
import view.utils.hide
import view.utils.invisible
import view.utils.isDarkTheme
import view.utils.show
import app.view.base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSelectDeliveryBinding
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.paid_delivery.DeliveryTermsFormatter
import ru.obterel.android.view.component.design_system.DalterelDeliveryTypeSelector
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.MapObjectTapListener
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SelectAddressOnMapFragment : BaseFullHeightBottomSheet(), SelectAddressOnMapView {

    companion object {
        /**
         * Builds the fragment with its arguments. The preselected type is stored by ordinal only
         * when non-null, so providePresenter treats a missing key as no preselection.
         */
        fun newInstance(
            canBack: Boolean,
            cityFragmentWasShown: Boolean,
            preselectedOrderType: DeliveryType?,
            navigateToHomeWhenNoInternet: Boolean
        ) = SelectAddressOnMapFragment().apply {
            arguments = bundleOf(
                CAN_BACK to canBack,
                CITIES_WAS_SHOWN to cityFragmentWasShown
            ).apply {
                preselectedOrderType?.let { putInt(ARG_PRESELECTED_ORDER_TYPE, it.ordinal) }
                putBoolean(
                    ARG_NAVIGATE_TO_HOME_WHEN_NO_INTERNET,
                    navigateToHomeWhenNoInternet
                )
            }
        }

        private const val CAN_BACK = "ru.cybernevod.sushisell.extra.NAVIGATION.CAN_BACK"
        private const val CITIES_WAS_SHOWN = "ru.cybernevod.sushisell.extra.CITIES_WAS_SHOWN"
        private const val ARG_PRESELECTED_ORDER_TYPE =
            "ru.cybernevod.sushisell.extra.ARG_PRESELECTED_ORDER_TYPE"
        private const val ARG_NAVIGATE_TO_HOME_WHEN_NO_INTERNET =
            "ru.cybernevod.sushisell.extra.ARG_NAVIGATE_TO_HOME_WHEN_NO_INTERNET"
        /**
         * Request and bundle keys for results from child dialogs. A result reaches a listener here
         * only when its key is exactly this string.
         */
        private const val REQUEST_DELIVERY_ADDRESS = "ru.cybernevod.sushisell.request.DELIVERY_ADDRESS"
        private const val BUNDLE_DELIVERY_ADDRESS = "ru.cybernevod.sushisell.bundle.DELIVERY_ADDRESS"
        private const val REQUEST_CITY_ID = "ru.cybernevod.sushisell.request.CITY_ID"
        private const val BUNDLE_CITY_ID = "ru.cybernevod.sushisell.bundle.CITY_ID"
    }

    /**
     * Used by every user action and returned from providePresenter after it is given its initial
     * state.
     */
    @InjectPresenter internal lateinit var presenter: SelectAddressOnMapPresenter

    /**
     * goBack calls exit on this router when back navigation is allowed.
     */
    @Inject
    lateinit var router: AppRouter

    /**
     * Used to replace the whole stack with the home screen, both from goBack and from showError.
     */
    @Inject
    lateinit var appRouter: AppRouter

    private val binding by viewBinding(FragmentSelectDeliveryBinding::bind)

    /**
     * Filled from the CAN_BACK argument in updateNavigationButton. goBack reads it to choose
     * between exit and a new home root.
     */
    private var canNavigateBack: Boolean = false

    /**
     * Held lazily in a field so that setupMap and setDeliveryTypeSelected add and remove the same
     * listener instance.
     */
    private val cameraListener by lazy { createCameraListener() }
    private val mapObjectTapListener by lazy { createMapObjectTapListener() }
    /**
     * Lazy, and built with requireContext, so its first use must come while the fragment is
     * attached.
     */
    private val mapObjectsRenderer: MapObjectsRenderer by lazy { createMapObjectsRenderer() }

    /**
     * Assigned in onCreate; requestLocationPermissions checks isInitialized before launching it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Remembers whether the delivery terms button was shown when loading started, so
     * setRefreshing(false) can restore it.
     */
    private var deliveryTermsWereVisible = false

    override val layoutResId: Int? = R.layout.fragment_select_delivery

    override val heightOffset: Int = 0

    /**
     * Injection tries the components in a fixed order and uses the first one present. If none is
     * present, nothing is injected and the lateinit routers stay unset. Injection runs before
     * super.onCreate so the fields are ready when base setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when {
            hasComponent(SelectDeliveryComponent::class.java) ->
                getComponent(SelectDeliveryComponent::class.java).inject(this)

            hasComponent(CartComponent::class.java) ->
                getComponent(CartComponent::class.java).inject(this)

            hasComponent(MainComponent::class.java) ->
                getComponent(MainComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
        // MapKit must be initialised before onStart forwards lifecycle calls to MapKitFactory and
        // the map view.
        MapKitFactory.initialize(requireActivity())

        // Receives the address chosen in the search dialog shown by openDeliverySearch.
        childFragmentManager.setFragmentResultListener(
            REQUEST_DELIVERY_ADDRESS,
            this
        ) { _, bundle ->
            val addressModel: Address? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    BUNDLE_DELIVERY_ADDRESS,
                    Address::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(
                    BUNDLE_DELIVERY_ADDRESS
                ) as? Address
            } ?: return@setFragmentResultListener
            presenter.onAddressSelected(addressModel ?: return@setFragmentResultListener, true)
        }

        // Registered in onCreate because the Activity Result API needs registration before the
        // fragment starts. If either permission is granted, location loads. If both are denied but
        // a rationale may still be shown, the denial dialog appears. If both are denied and no
        // rationale is allowed, nothing happens.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
                if (isGranted[android.Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
                    isGranted[android.Manifest.permission.ACCESS_FINE_LOCATION] == true
                ) {
                    presenter.loadCurrentLocation()
                } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                    shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    showLocationDenialDialog()
                }
            }
        // With no arguments the check yields false and no request is made. With arguments that
        // lack CITIES_WAS_SHOWN, getBoolean returns false, so permission is requested when it is
        // not yet granted.
        if (arguments?.let { !it.getBoolean(CITIES_WAS_SHOWN) } == true && !hasLocationPermission()) {
            requestLocationPermissions()
        }
    }

    /**
     * MapKit is started before the map view, and onStop undoes this in reverse order.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mapview.onStart()
    }

    override fun onStop() {
        binding.mapview.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * setupMap attaches the camera listener, and updateNavigationButton sets canNavigateBack
     * before any back click can reach goBack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap()
        setupClickListeners()
        updateNavigationButton()
        applyWindowInsets()
    }

    /**
     * With back disallowed, the home screen becomes the new root instead of leaving an empty
     * stack.
     */
    override fun goBack() {
        if (canNavigateBack) {
            router.exit()
        } else {
            appRouter.newRootScreen(Screens.homeScreen())
        }

    }

    /**
     * When the no-internet flag was passed, every error sends the user home and no message is
     * shown.
     */
    override fun showError(error: String?) {
        if (arguments?.getBoolean(ARG_NAVIGATE_TO_HOME_WHEN_NO_INTERNET, false) == true) {
            appRouter.newRootScreen(Screens.homeScreen())
        } else {
            super.showError(error)
        }
    }

    /**
     * The camera listener is attached here whatever the delivery type; setDeliveryTypeSelected
     * later detaches it for non-delivery types. Rotation is disabled, and night mode follows the
     * app theme.
     */
    private fun setupMap() {
        binding.mapview.map.addCameraListener(cameraListener)
        binding.mapview.map.isRotateGesturesEnabled = false
        binding.mapview.map.isNightModeEnabled = requireContext().isDarkTheme
    }

    /**
     * The city, address, location and terms buttons ignore repeat taps within 1000 ms. The confirm
     * button and the delivery-type selector are not throttled.
     */
    private fun setupClickListeners() {
        binding.navigationButton.setOnClickListener { onBackClick() }
        binding.btnCurrentCity.setOnClickListener(CityClickListener(1000, this))
        listOf(binding.addressTitle, binding.addressClickArea, binding.addressSubtitle).forEach {
            it.setOnClickListener(AddressOnMapClickListener(1000, this))
        }
        binding.currentLocationFab.setOnClickListener(CurrentLocationClickListener(1000, this))
        binding.addressButton.setOnClickListener {
            onConfirmAddressClick()
        }
        binding.btnDeliveryTerms.setOnClickListener(DeliveryTermsClickListener(1000, this))
        binding.deliveryTypes.setOnDeliveryTypeClickListener { onDeliveryTypeSelected(it) }
    }

    private fun onBackClick() {
        utility.reportButtonClick(AnalyticsEvent.BACK_FROM_ADDRESS)
        goBack()
    }

    private fun onConfirmAddressClick() {
        presenter.onConfirmAddressClick()
        utility.reportButtonClick(AnalyticsEvent.CONFIRM_ADDRESS)
    }

    private fun onDeliveryTypeSelected(type: DeliveryType) {
        utility.reportButtonClick(AnalyticsEvent.DELIVERY_TYPE)
        presenter.onDeliveryTypeSelected(type)
    }

    /**
     * Title and subtitle are set for every address type, and the confirm button is re-enabled
     * after showMapError or a map drag disabled it. A department moves the map and highlights its
     * marker. A courier address clears any chip selection. A saved address checks its matching
     * chip.
     */
    override fun setAddress(addressModel: Address) {
        binding.addressTitle.text = addressModel.title
        binding.addressSubtitle.text = addressModel.subtitle
        when (addressModel) {
            is Address.Department -> showDepartmentAddress(addressModel)
            is Address.User.Courier -> {
                // Clearing is skipped when no chip is checked.
                if (binding.cgUserAddresses.checkedChipId != View.NO_ID) {
                    binding.cgUserAddresses.clearCheck()
                }
                showDeliveryInfo(addressModel.deliveryInfo)
            }

            is Address.User.Saved -> checkUserAddressChip(addressModel)
        }
        binding.addressButton.isEnabled = true
    }

    /**
     * An empty location is ignored. Otherwise the camera moves to zoom 15 with no rotation or
     * tilt, over 0.5 s. The move is not a gesture, so the camera listener does not treat it as a
     * user pick.
     */
    override fun moveMapTo(addressLocation: UserLocation) {
        if (addressLocation.isEmpty()) return
        val point = Point(addressLocation.latitude, addressLocation.longitude)
        binding.mapview.map.move(
            CameraPosition(point, 15f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.5f),
            null
        )
    }

    override fun setAddressName(name: String) {
        binding.btnCurrentCity.text = name
    }

    /**
     * In delivery mode the centre bubble is shown, the camera listener is attached and department
     * markers are cleared. In other modes the listener is removed so panning cannot change the
     * address, and any loading state is stopped.
     */
    override fun setDeliveryTypeSelected(current: DeliveryType) {
        val isDeliverySelected = current == DeliveryType.DELIVERY
        binding.bubble.isVisible = isDeliverySelected
        if (isDeliverySelected) {
            binding.mapview.map.addCameraListener(cameraListener)
            binding.mapview.map.mapObjects.clear()
        } else {
            binding.mapview.map.removeCameraListener(cameraListener)
            setRefreshing(false)
        }
    }

    /**
     * Each Delivery becomes a selector item built from its type and title.
     */
    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedDeliveryType: DeliveryType) {
        binding.deliveryTypes.setItems(
            deliveryTypes.map { DalterelDeliveryTypeSelector.Item(it.type, it.title) },
            selectedDeliveryType
        )
    }

    /**
     * Loading hides the address text and the terms button and shows the skeleton; finishing
     * reverses this. Example: terms visible, then setRefreshing(true) stores true and hides the
     * button, and setRefreshing(false) shows it again.
     */
    override fun setRefreshing(value: Boolean) {
        binding.apply {
            if (value) {
                deliveryTermsWereVisible = btnDeliveryTerms.isVisible
                bubble.startLoading()
                addressTitle.invisible()
                addressSubtitle.invisible()
                setDeliveryTermsVisible(isShow = false)
                skeletonAddress.root.startLoading()
            } else {
                bubble.stopLoading()
                skeletonAddress.root.stopLoading()
                addressTitle.show()
                addressSubtitle.show()
                setDeliveryTermsVisible(isShow = deliveryTermsWereVisible)
            }
            skeletonAddress.root.isVisible = value
            addressButton.setLoading(value)
        }
    }

    override fun showMessage(@StringRes message: Int) {
        showMapError(getString(message))
    }

    /**
     * The confirm button stays disabled until the next setAddress call.
     */
    override fun showMapError(message: String) {
        binding.addressButton.isEnabled = false
        binding.bubble.showError(message)
    }

    /**
     * The formatter turns the delivery info into price levels, which the terms dialog then lists.
     */
    override fun showDeliveryTerms(priceTime: DeliveryInfo) {
        DeliveryTermsDialog
            .newInstance(DeliveryTermsFormatter().getDeliveryLevels(priceTime))
            .show(childFragmentManager, "ru.cybernevod.sushisell.DeliveryTermsDialog")
    }

    /**
     * The listener is registered again before each dialog is shown. Registering under the same key
     * replaces the earlier listener. A result without the city id gives getInt's default of 0.
     */
    override fun showCitySelection(cityId: Int?) {
        childFragmentManager.setFragmentResultListener(
            REQUEST_CITY_ID,
            this
        ) { _, bundle ->
            presenter.onCitySelected(
                bundle.getInt(BUNDLE_CITY_ID)
            )
        }
        SelectCityDialog
            .newInstance(cityId)
            .show(childFragmentManager, "SelectCityDialog")
    }

    override fun openDeliverySearch(
        deliveryTypeOrdinal: Int,
        currentCityId: Int,
        currentLocation: UserLocation?,
    ) {
        // Latitude and longitude are passed as separate nullable values, both null when no
        // location is known.
        SelectDeliverySearchDialog.newInstance(
            deliveryTypeOrdinal,
            currentCityId,
            currentLocation?.latitude,
            currentLocation?.longitude,
        ).show(childFragmentManager, "dialogSelectDeliverySearch")
    }

    /**
     * A null info leaves the bubble and terms button as they were. A null delivery time is shown
     * as 0 minutes. The terms button appears only when detailed prices are present.
     */
    private fun showDeliveryInfo(deliveryInfo: DeliveryInfo?) {
        if (deliveryInfo == null) return
        val deliveryTime = formatDeliveryTime(deliveryInfo.deliveryTime ?: 0, presenter.displayTimeZone)
        val freeDeliveryPrice =
            DeliveryTermsFormatter().formatDeliveryPrice(requireContext(), deliveryInfo)
        val detailedPrice = deliveryInfo.detailedPrices
        val hasDeliveryTerms = !detailedPrice.isNullOrEmpty()
        setDeliveryTermsVisible(isShow = hasDeliveryTerms)
        binding.bubble.setContentText(deliveryTime, freeDeliveryPrice)
    }

    /**
     * Times above 90 use the hours-and-minutes string built by TimeFormatter with the presenter's
     * time zone. Example: 90 gives the minute string with 90, and 120 gives the hour form.
     */
    private fun formatDeliveryTime(time: Int, displayTimeZone: String) =
        when {
            time > 90 -> getString(
                R.string.time_unit_hour_minutes,
                TimeFormatter.formatHoursAndMinutes(time, displayTimeZone)
            )

            else -> getString(R.string.time_unit_minute, time)
        }

    /**
     * Missing key → UNDEFINED → null. A stored ordinal maps back through DeliveryType.entries to
     * the type given to newInstance. The presenter also learns whether location permission is
     * already granted.
     */
    @ProvidePresenter
    fun providePresenter(): SelectAddressOnMapPresenter {
        val scopedOrder =
            if (arguments?.containsKey(
                    ARG_PRESELECTED_ORDER_TYPE
                ) == true
            ) {
                arguments?.getInt(
                    ARG_PRESELECTED_ORDER_TYPE,
                    DeliveryType.UNDEFINED.ordinal
                )
                    ?: DeliveryType.UNDEFINED.ordinal
            } else {
                DeliveryType.UNDEFINED.ordinal
            }
        presenter.setInitialState(
            initialCameraPositionOnMap = hasLocationPermission(),
            preselectedOrderType = when (scopedOrder) {
                DeliveryType.UNDEFINED.ordinal -> null
                else -> DeliveryType.entries[scopedOrder]
            },
        )
        return presenter
    }

    /**
     * In delivery mode only saved user addresses become chips, and the chip row is hidden when
     * there are none. Other modes hide the row and draw department markers.
     */
    override fun showAddresses(deliveryType: DeliveryType, addresses: List<Address>) {
        if (deliveryType == DeliveryType.DELIVERY) {
            val userAddresses = addresses.filterIsInstance<Address.User.Saved>()
            binding.hsvUserAddresses.isVisible = userAddresses.isNotEmpty()
            showUserAddressChips(userAddresses)
        } else {
            binding.hsvUserAddresses.hide()
            showDepartmentsOnMap(addresses.filterIsInstance<Address.Department>())
        }
    }

    /**
     * The checked-change listener is removed while the chips are rebuilt and set again afterwards.
     * At most three chips are made. Each chip's id equals its index and its tag holds its address,
     * which checkUserAddressChip relies on.
     */
    private fun showUserAddressChips(userAddresses: List<Address.User.Saved>) {
        binding.cgUserAddresses.removeAllViews()
        binding.cgUserAddresses.setOnCheckedChangeListener(null)
        userAddresses.take(3).forEachIndexed { index, userAddress ->
            binding.cgUserAddresses.addView(
                AddressChip(requireContext())
                    .apply {
                        setSize(AddressChip.Size.S)
                        text = userAddress.model.shortName
                        id = index
                        tag = userAddress
                        setOnClickListener { onUserAddressClick(userAddress, it) }
                    },
            )
        }
        binding.cgUserAddresses
            .setOnCheckedChangeListener { chipGroup, checkedId ->
                scrollToCheckedChip(
                    binding.cgUserAddresses,
                    chipGroup,
                    checkedId
                )
            }
    }

    /**
     * Finds the chip whose tagged address has the same id and checks it; because ids equal
     * indexes, check(index) selects that chip. With no match nothing is checked, but the delivery
     * info is still shown.
     */
    private fun checkUserAddressChip(address: Address.User.Saved) {
        for ((index, view) in binding.cgUserAddresses.children.withIndex()) {
            val userAddress = view.tag as? Address.User.Saved
            if (userAddress != null && userAddress.id == address.id) {
                binding.cgUserAddresses.check(index)
                break
            }
        }
        showDeliveryInfo(address.deliveryInfo)
    }

    private fun onUserAddressClick(address: Address.User.Saved, view: View) {
        utility.reportButtonClick(AnalyticsEvent.CHOOSE_USER_ADDRESS)
        presenter.onAddressSelected(address, true)
    }

    /**
     * Terms are hidden for departments, and the tapped or chosen marker is highlighted.
     */
    private fun showDepartmentAddress(department: Address.Department) {
        moveMapTo(department.location)
        setDeliveryTermsVisible(isShow = false)
        mapObjectsRenderer.selectMarker(requireContext(), department.id)
    }

    /**
     * All map objects are cleared first, so each call replaces the previous markers.
     */
    private fun showDepartmentsOnMap(departments: List<Address.Department>) {
        binding.mapview.map.mapObjects.clear()
        mapObjectsRenderer.showDepartments(
            map = binding.mapview.map,
            departments = departments,
            mapObjectTapListener = mapObjectTapListener,
        )
    }

    private fun setDeliveryTermsVisible(isShow: Boolean) {
        binding.btnDeliveryTerms.isVisible = isShow
    }

    // Прокручивает ряд адресов так, чтобы выбранный чип был виден.
    private fun scrollToCheckedChip(
        chipGroup: ChipGroup,
        parentChipGroup: ChipGroup,
        checkedId: Int,
    ) {
        // Scroll x is the chip's left edge minus the chip spacing, for example 240 − 8 = 232. When
        // no view has the checked id, nothing scrolls.
        parentChipGroup.findViewById<View>(checkedId)
            ?.let { chip -> chip.left - chipGroup.chipSpacingHorizontal }
            ?.let { x -> binding.hsvUserAddresses.scrollTo(x, 0) }
    }

    /**
     * With permission granted the presenter loads the location; otherwise the permission prompt is
     * launched and its callback loads the location later.
     */
    private fun requestCurrentLocation() {
        when {
            hasLocationPermission() -> {
                presenter.loadCurrentLocation()
            }

            else -> {
                requestLocationPermissions()
            }
        }
    }

    /**
     * Either fine or coarse permission is enough.
     */
    private fun hasLocationPermission(): Boolean =
        (ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED)

    private fun requestLocationPermissions() {
        // До регистрации лаунчера в onCreate запрос не выполняется
        if (::requestPermissionLauncher.isInitialized) {
            // Both permissions are requested together; the callback registered in onCreate handles
            // the answer.
            requestPermissionLauncher.launch(
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
        }
    }

    private fun showLocationDenialDialog() {
        LocationDenialDialog().show(childFragmentManager, "LocationDenialDialogTag")
    }

    /**
     * Reads CAN_BACK each time the view is created and shows the back button only when it is true.
     */
    private fun updateNavigationButton() {
        binding.apply {
            canNavigateBack = arguments?.getBoolean(CAN_BACK, false) == true
            if (canNavigateBack) {
                navigationButton.show()
            } else {
                navigationButton.hide()
            }
        }
    }

    /**
     * Each button gets padding from a different system inset type, chosen by the positional flags
     * of insetter's type().
     */
    private fun applyWindowInsets() {
        binding.btnCurrentCity.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        binding.addressButton.applyInsetter {
            type(false, true) {
                padding()
            }
        }
    }

    //Listeners
    private fun createCameraListener() = CameraListener { _, position, reason, finished ->
        if (view?.isAttachedToWindow == true && reason == CameraUpdateReason.GESTURES) {
            binding.bubble.showMoving()
            presenter.onMapInteraction()
            binding.addressButton.isEnabled = false
            if (finished) {
                presenter.onCameraMoved(position.target.latitude, position.target.longitude)
            }
        }
    }

    /**
     * Only objects whose userData is a Department react. Returning true marks the tap as handled;
     * other objects return false and the tap is passed on.
     */
    private fun createMapObjectTapListener() = MapObjectTapListener { mapObject, _ ->
        val departmentModel = mapObject.userData as? Address.Department
        departmentModel?.let {
            mapObjectsRenderer.selectMarker(requireContext(), it.id)
            presenter.onMapInteraction()
            presenter.onAddressSelected(it, true)
        }
        departmentModel != null
    }

    private fun createMapObjectsRenderer() = MapObjectsRenderer(requireContext())

    /**
     * Ignores taps that come within interval ms of the last accepted one. lastClickTime starts at
     * 0, so the first tap always passes. Example with 1000: taps at 5000, 5800 and 6001 ms → the
     * first and third pass.
     */
    private class CityClickListener(
        private val interval: Long,
        private val fragment: SelectAddressOnMapFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                lastClickTime = currentTime
                fragment.utility.reportButtonClick(AnalyticsEvent.CHOOSE_CITY)
                fragment.presenter.onCityClick()
            }
        }
    }

    /**
     * Same throttling as CityClickListener, for the address title, subtitle and click area.
     */
    private class AddressOnMapClickListener(
        private val interval: Long,
        private val fragment: SelectAddressOnMapFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                lastClickTime = currentTime
                fragment.utility.reportButtonClick(AnalyticsEvent.ADDRESS_ON_MAP)
                fragment.presenter.onAddressClick()
            }
        }
    }

    /**
     * Same throttling, before the permission check in requestCurrentLocation.
     */
    private class CurrentLocationClickListener(
        private val interval: Long,
        private val fragment: SelectAddressOnMapFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                lastClickTime = currentTime
                fragment.utility.reportButtonClick(AnalyticsEvent.GET_CURRENT_GEOPOSITION)
                fragment.requestCurrentLocation()
            }
        }
    }

    /**
     * Same throttling; this listener reports no analytics event.
     */
    private class DeliveryTermsClickListener(
        private val interval: Long,
        private val fragment: SelectAddressOnMapFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                lastClickTime = currentTime
                fragment.presenter.onDeliveryTermsClick()
            }
        }
    }
}
