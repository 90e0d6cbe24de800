/*
 * Shows a full-height bottom sheet where the user searches for and picks a delivery city. Typing
 * in the search field asks the presenter to filter, and the presenter pushes results back through
 * showCities, showCityName and the other CitySelectView callbacks. A tap on a city goes to the
 * presenter, and selectCity hands the chosen id to the parent as a fragment result and closes the
 * sheet. Dependencies come from whichever enclosing component is available.
 */
package ru.obterel.android.feature.address.screen.city

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.base.viewBinding
import city.CitySelectView
import city.list.CityListAdapter
import app.di.CartComponent
import app.di.MainComponent
import app.di.SelectDeliveryComponent
import javax.inject.Inject
import model.City as CityItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCitiesBinding
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import app.navigation.Screens
import view.utils.hide
import view.utils.show

class SelectCityDialog : BaseFullHeightBottomSheet(), CitySelectView {

    private val containerPadding = 16

    private val binding by viewBinding(FragmentCitiesBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    @Inject
    lateinit var router: AppRouter

    private val adapter by lazy { CityListAdapter(onCityClick = ::onCityClick) }

    @ProvidePresenter
    fun providePresenter(): SelectCityPresenter {
        // When newInstance got a null id, the key is missing and the presenter receives -1.
        presenter.setCurrentCityId(requireArguments().getInt("ARG_CURRENT_SELECTED_CITY_ID", -1))
        return presenter
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.loadingView.root.isVisible = isRefreshing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Components are tried in this order, so the delivery flow takes precedence over the cart
        // and main screens when several are present. Injection comes before super.onCreate so that
        // the presenter field is set when it is requested.
        if (hasComponent(SelectDeliveryComponent::class.java)) {
            getComponent(SelectDeliveryComponent::class.java).inject(this)
        } else if (hasComponent(CartComponent::class.java)) {
            getComponent(CartComponent::class.java).inject(this)
        } else if (hasComponent(MainComponent::class.java)) {
            getComponent(MainComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override val layoutResId: Int?
        get() = R.layout.fragment_cities

    override val heightOffset: Int
        get() = containerPadding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            // Combining these flags keeps the keyboard from offering suggestions for the search
            // text.
            searchInput.inputType =
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Filtering runs on every keystroke. Tapping the clear icon also ends up here
                    // with an empty string, which hides the icon again.
                    presenter.filterCities(s.toString())
                    if (s?.isNotEmpty() == true) {
                        binding.clearIcon.show()
                    } else {
                        binding.clearIcon.hide()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            clearIcon.setOnClickListener { binding.searchInput.setText("") }
        }
    }

    override fun showCities(cities: List<CityItem>) {
        // An empty result clears the list and shows the not-found label instead.
        if (cities.isEmpty()) {
            adapter.setItems(emptyList())
            binding.cityNotFound.show()
        } else {
            adapter.setItems(cities.toMutableList())
            binding.cityNotFound.hide()
        }
    }

    override fun showCityName(cityId: Int, cityName: String?) {
        // Without a name, the hint falls back to the generic select-city prompt.
        binding.searchInput.hint = cityName ?: getString(R.string.select_delivery_select_city)
        adapter.setCurrentCity(cityId)
    }

    override fun setBackAvailable(availableBack: Boolean) {
        router.navigateTo(Screens.mainTabsScreen())
    }

    override fun setContentVisible(available: Boolean) {
        binding.contentView.isVisible = available
    }

    override fun selectCity(cityId: Int) {
        // The listener registered for this request key receives the id under the bundle key.
        setFragmentResult(
            "ru.cybernevod.sushisell.request.CITY_ID",
            bundleOf("ru.cybernevod.sushisell.bundle.CITY_ID" to cityId)
        )
        dismiss()
    }

    override fun close() {
    }

    /**
     * Clicks go through the presenter instead of posting the result directly.
     */
    private fun onCityClick(cityId: Int) {
        presenter.selectCity(cityId)
    }

    companion object {

        fun newInstance(currentCityId: Int?): SelectCityDialog {
            return SelectCityDialog().apply {
                // The bundle is sized for its single optional entry.
                arguments = Bundle(1).apply {
                    if (currentCityId != null) {
                        putInt("ARG_CURRENT_SELECTED_CITY_ID", currentCityId)
                    }
                }
            }
        }
    }

}
