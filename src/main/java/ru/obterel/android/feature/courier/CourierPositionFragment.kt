/*
 * Shows an order's courier position on either a Yandex MapKit view or a Google SupportMapFragment,
 * chosen by a fragment argument. The order number goes to the presenter in onCreate. Loading
 * starts once a map exists: at once for Yandex, and from onMapReady for Google. The presenter's
 * periodic updates run only between onResume and onPause. The Compose toolbar takes its title from
 * HeaderViewModel, which showDeliveryTitle fills in.
 */
package ru.obterel.android.feature.courier

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import dev.chrisbanes.insetter.applyInsetter
import app.di.MainComponent
import ui.header.HeaderViewModel
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCourierPositionBinding
import dalterel.toolbar.DalterelToolbar
import app.view.base.viewBinding

class CourierPositionFragment : BaseCourierFragment(), CourierPositionView, OnMapReadyCallback {

    companion object {
        /**
         * Both arguments are read back later. The order number is read in onCreate, and the map
         * flag in onViewCreated.
         */
        fun newInstance(isUseYandexMap: Boolean, orderNumber: String): CourierPositionFragment {
            val fragment = CourierPositionFragment()
            val args = Bundle()
            args.putBoolean("ru.cybernevod.sushisell.ARG_MAP_TYPE", isUseYandexMap)
            args.putString("ru.cybernevod.sushisell.ARG_ORDER_NUMBER", orderNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_courier_position

    @Inject
    lateinit var navigator: AppRouter
    /**
     * goBack leaves the screen through this router.
     */
    @Inject
    override lateinit var router: AppRouter

    @InjectPresenter
    lateinit var presenter: CourierPositionPresenter
    private val viewModel: HeaderViewModel by viewModels()
    private val binding by viewBinding(FragmentCourierPositionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The presenter must already be bound here, right after super.onCreate. A missing argument
        // passes null.
        presenter.setOrderNumber(requireArguments().getString("ru.cybernevod.sushisell.ARG_ORDER_NUMBER"))
        // MapKit is initialised here, before onViewCreated can build a Yandex MapView.
        MapKitFactory.initialize(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing, the Yandex map is used.
        val isUseYandexMap = requireArguments().getBoolean("ru.cybernevod.sushisell.ARG_MAP_TYPE", true)
        setupMap(isUseYandexMap)
        // The progress bar stays visible until the presenter calls showProgress(false).
        binding.progressLayout.progressBar.isVisible = true
        initCompose()
    }

    private fun initCompose() {
        binding.toolbarTitle.apply {
            // Dispose the Composition when the fragment's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                val title by viewModel.composeViewState()
                // Keyed on the fragment instance, so the same lambda survives recompositions.
                val onBackClick = remember(this@CourierPositionFragment) {
                    {
                        // yandexMapView is null on the Google path, so the safe call skips the
                        // hide.
                        yandexMapView?.isVisible = false
                        goBack()
                    }
                }
                DalterelToolbar(
                    state = title,
                    startIconRes = R.drawable.ic_close,
                    onStartIconClick = onBackClick
                )
            }
        }
    }

    private fun setupMap(isYandexMap: Boolean) {
        if (isYandexMap) {
            yandexMapView = MapView(requireContext())
            // The container is looked up through the activity's view hierarchy. The !! throws if
            // no view with that id exists.
            requireActivity().findViewById<FrameLayout>(R.id.mapView)!!.addView(yandexMapView)
            yandexMapView!!.map.isRotateGesturesEnabled = false
            // The Yandex view has no ready callback, so the position loads immediately.
            refreshMap()
        } else {
            val mapFragment = SupportMapFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.mapView, mapFragment)
                .commit()
            // On the Google path, the position loads only after onMapReady delivers the map.
            mapFragment.getMapAsync(this)
        }
    }

    override fun showProgress(isShow: Boolean) {
        binding.progressLayout.progressBar.isVisible = isShow
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Moves the camera to a fixed starting point at zoom 3 before any courier position is
        // known.
        this.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(62.74385609379468, 89.73091140389441), 3f))
        with(this.googleMap!!.uiSettings) {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }
        // Loading starts only now, so results from the presenter always find googleMap set on this
        // path.
        presenter.loadCourierPosition()
    }

    fun refreshMap() {
        presenter.loadCourierPosition()
    }

    override fun goBack() {
        router.exit()
    }

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun showDeliveryTitle(deliveryType: String?) {
        // Only the exact string "delivery" gives the delivery title. Any other value, including
        // null, gives the pickup title.
        val title = getString(if (deliveryType == "delivery") R.string.page_courier_delivery_title else R.string.page_courier_pickup_title)
        viewModel.setTitle(title)
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while the fragment is not resumed, and onResume starts them again.
        presenter.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        presenter.startUpdates()
    }

    override fun setupInsets() {
        super.setupInsets()
        binding.toolbarTitle.applyInsetter {
            // Pads the toolbar by the status bar height so its content is not drawn under the
            // status bar.
            type(statusBars = true) { padding() }
        }
    }
}
