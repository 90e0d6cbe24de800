/*
 * Loads the delivery cities, maps them to areas and keeps those areas as the list that filtering
 * works on. The fragment first sets the selected city id through setCurrentCityId;
 * onFirstViewAttach then asks the view to close when that id is below zero and starts loading in
 * every case. After loading, a single city skips the list and goes straight to the main tabs,
 * otherwise the list, the current city's name and the search visibility are pushed to the view.
 * Selecting returns the id at once when a city was already set, and otherwise loads a cart for the
 * id before going to the main tabs.
 */
package ru.obterel.android.feature.address.screen.city

import app.cart2.LoadCartById
import model.City as BaseCity
import model.Cart
import logging.ErrorLogger
import app.mapper.CityAreaMapper
import model.City
import moxy.InjectViewState
import observer.Observer2
import region.Region
import ru.obterel.android.presenter.BasePresenter
import usecase.DeliveryOptionsUseCase as LoadCities
import city.CitySelectView
import java.util.Locale

@InjectViewState
public class SelectCityPresenter(
    private val useCase: LoadCities,
    private val mapper: CityAreaMapper,
    private val selectCityUseCase: LoadCartById,
) : BasePresenter<CitySelectView>() {

    /**
     * -1 until setCurrentCityId runs; values above zero count as an existing choice in selectCity,
     * and values below zero trigger close() on first attach.
     */
    private var selectedCityId: Int = -1

    /**
     * Areas from the last successful load; empty before it, so filtering before the load shows
     * nothing.
     */
    private var cities: List<City> = emptyList()

    private fun loadCities() {
        viewState.setRefreshing(true)

        useCase.executeWithDelay(object : Observer2<Pair<List<BaseCity>, List<Region>>>() {
            override fun onSuccess(data: Pair<List<BaseCity>, List<Region>>) {
                // Only the first component of the pair is used; the regions are ignored.
                val (cities) = data
                viewState.setRefreshing(false)
                // This is the raw loaded list, which shadows the field; one city ends the screen
                // without showing anything.
                val onlyOneCity = cities.size == 1
                if (onlyOneCity) {
                    closeScreen()
                } else {
                    val areas: List<City> = mapper.citiesToAreas(cities)
                    // Areas that map to nothing count as an error, and the stored list stays
                    // unchanged.
                    if (areas.isEmpty()) {
                        viewState.showDefaultError()
                    } else {
                        this@SelectCityPresenter.cities = areas
                        viewState.showCities(cities = this@SelectCityPresenter.cities)
                        // Null when no area has the selected id, for example -1, so the view falls
                        // back to its default label.
                        val city: City? = this@SelectCityPresenter.cities.firstOrNull { city -> city.id == selectedCityId }
                        viewState.showCityName(
                            cityId = selectedCityId,
                            cityName = city?.name,
                        )
                        updateSearchVisibility(cities = this@SelectCityPresenter.cities)
                    }
                }
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                viewState.setRefreshing(false)
                viewState.showError(e.message)
            }
        }, null, 1000)
    }

    fun updateSearchVisibility(cities: List<City>) {
        // The search field is shown only for 20 or more areas: 19 hides it, 20 shows it.
        viewState.setContentVisible(cities.size >= 20)
    }

    fun setCurrentCityId(currentCityId: Int) {
        selectedCityId = currentCityId
    }

    fun filterCities(city: String) {
        if (city.isEmpty()) {
            viewState.showCities(cities = cities)
        } else {
            val filteredCities = cities.filter {
                // Case-insensitive substring match using Locale.ROOT, so "ab" matches "Cabin".
                it.name.lowercase(locale = Locale.ROOT).contains(city.lowercase(locale = Locale.ROOT))
            }

            viewState.showCities(cities = filteredCities)
        }
    }

    fun selectCity(id: Int) {
        // An id of 0 or -1 takes the cart path instead of returning the result.
        if (selectedCityId > 0) {
            viewState.selectCity(cityId = id)
        } else {
            viewState.setRefreshing(true)
            selectCityUseCase.execute(
                object : Observer2<Cart>() {
                    override fun onSuccess(data: Cart) {
                        viewState.setRefreshing(false)
                        viewState.setBackAvailable(canBack = false)
                    }

                    override fun onError(e: Throwable) {
                        ErrorLogger.report(e)
                        viewState.setRefreshing(false)
                        viewState.handleError(e)
                    }
                },
                id,
            )
        }
    }

    fun closeScreen() {
        viewState.setBackAvailable(canBack = false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // close() runs before the load starts, so the permission request and the load both happen.
        if (selectedCityId < 0) {
            viewState.close()
        }
        loadCities()
    }

}
