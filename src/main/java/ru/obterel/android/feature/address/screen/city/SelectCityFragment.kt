/*
 * Shows a searchable list of cities and passes user actions to SelectCityPresenter, which drives
 * the screen back through the CitySelectView callbacks. Typing in the search field calls
 * presenter.filterCities and toggles the clear icon, and a tapped row goes through onCityClick to
 * presenter.selectCity. The presenter answers with showCities, showCityName, selectCity (the id is
 * sent through the router and the chain finished) or setBackAvailable (main tabs become the root).
 * The current city id travels from newInstance through the fragment arguments into the presenter,
 * with -1 meaning none, and close() asks for location access, whose grant also leads to the main
 * tabs.
 */
package ru.obterel.android.feature.address.screen.city

import city.list.CityListAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.di.SelectDeliveryComponent
import model.City
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.Screens
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCitiesBinding
import view.utils.hide
import view.utils.show
import city.CitySelectView

class SelectCityFragment : BaseFragment2(), CitySelectView {

    companion object {
        /**
         * A null id stores no key, so createPresenter later reads the default -1 for it.
         */
        fun newInstance(currentCityId: Int?): SelectCityFragment {
            return SelectCityFragment().apply {
                val bundle = Bundle(1)
                currentCityId?.let { cityId ->
                    bundle.putInt("ARG_CURRENT_SELECTED_CITY_ID", cityId)
                }
                arguments = bundle
            }
        }

        /**
         * The adapter holds a reference to the fragment's private onCityClick, which is how row
         * taps reach the presenter.
         */
        private fun createAdapter(fragment: SelectCityFragment): CityListAdapter {
            return CityListAdapter(fragment::onCityClick)
        }
    }

    /**
     * Set by inject in onCreate, and used only by selectCity; reading it before injection throws.
     */
    lateinit var router: AppRouter

    private val binding: FragmentCitiesBinding by viewBinding(FragmentCitiesBinding::bind)

    /**
     * Built on first use, which is when onViewCreated attaches it to the list or when the
     * presenter first calls showCities.
     */
    private val adapter: CityListAdapter by lazy { createAdapter(this) }

    /**
     * Assigned in onCreate; requestLocationPermission checks isInitialized before using it.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    override val layoutId: Int
        get() = R.layout.fragment_cities

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because createPresenter returns this injected presenter field,
        // which must be set by the time the presenter is provided.
        requireComponent(SelectDeliveryComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
            val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            // Either fine or coarse access is enough; a grant swaps to the main tabs through
            // setBackAvailable, while a full denial leaves this screen in place.
            if (fineLocationGranted || coarseLocationGranted) {
                setBackAvailable(true)
            }
        }
    }

    private fun configureInsetType(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    private fun configureInsets(insets: InsetterDsl) {
        // Only the status bar inset is applied, as padding, so the title sits below the status
        // bar.
        insets.type(statusBars = true) { configureInsetType(this) }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.selectCityTitle.applyInsetter {
            configureInsets(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            citiesList.layoutManager = LinearLayoutManager(requireContext())
            citiesList.adapter = adapter
            with(searchInput) {
                // The visible-password variation together with the no-suggestions flag keeps the
                // keyboard from offering word suggestions for the search text.
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Every change, clearing included, reaches the presenter, which shows the
                        // full list again for an empty string.
                        presenter.filterCities(text.toString())
                        if (text != null && text.isNotEmpty()) {
                            binding.clearIcon.show()
                        } else {
                            binding.clearIcon.hide()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                })
            }
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // icon.
            clearIcon.setOnClickListener { binding.searchInput.setText("") }
        }
    }

    private fun onCityClick(cityId: Int) {
        presenter.selectCity(cityId)
    }

    @ProvidePresenter
    fun createPresenter(): SelectCityPresenter {
        // A missing argument yields -1, which onFirstViewAttach treats as no city chosen and
        // answers with close().
        presenter.setCurrentCityId(
            currentCityId = requireArguments().getInt(
                "ARG_CURRENT_SELECTED_CITY_ID",
                -1
            )
        )
        return presenter
    }

    override fun showCities(cities: List<City>) {
        // An empty result shows the not-found label over an empty list; otherwise a mutable copy
        // of the list is handed to the adapter.
        if (cities.isEmpty()) {
            adapter.setItems(emptyList())
            binding.cityNotFound.show()
        } else {
            adapter.setItems(cities.toMutableList())
            binding.cityNotFound.hide()
        }
    }

    override fun showCityName(cityId: Int, cityName: String?) {
        // The hint shows the current city's name, or the generic label when the presenter found no
        // city with that id.
        binding.searchInput.hint = cityName ?: getString(R.string.choose_city_label)
        adapter.setCurrentCity(cityId)
    }

    // Asks for location access when it has not been granted yet
    override fun close() {
        if (!hasLocationPermission()) {
            requestLocationPermission()
        }
    }

    /**
     * True when either the fine or the coarse location permission is granted.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        // Does nothing if called before onCreate has registered the launcher.
        if (::requestPermissionLauncher.isInitialized) {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    override fun setRefreshing(isVisible: Boolean) {
        // Shows or hides the root view of the included loader layout.
        binding.loader.root.isVisible = isVisible
    }

    override fun setBackAvailable(canBack: Boolean) {
        // The canBack flag is ignored, and every call makes the main tabs the activity's root screen
        // (not a screen inside this flow), as the launch opens them.
        mainRouter.newRootScreen(Screens.mainTabsScreen())
    }

    override fun setContentVisible(isVisible: Boolean) {
        binding.searchContainer.isVisible = isVisible
    }

    override fun selectCity(cityId: Int) {
        with(router) {
            // The chosen id is returned to the caller under this key, and finishChain then leaves
            // the whole flow.
            sendResult("ru.cybernevod.sushisell.bundle.CITY_ID", cityId)
            finishChain()
        }
    }
}
