/*
 * Runs an address or restaurant search for each text change. setParams must run first, because it
 * fixes the mode, the city and the optional map point that search reads. Each search cancels the
 * one before it, so only the newest query's answer reaches the view.
 */
package ru.obterel.android.feature.address.screen.search

import address.Address
import app.repository2.CityRepository
import app.repository2.GeoRepository
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import location.UserLocation
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers

/**
 * Finds, as the user types, the addresses of the city (for delivery, ranked near the map's point)
 * or its restaurants whose name or address holds the text (for pickup).
 */
@InjectViewState
class SelectDeliverySearchPresenter(
    private val geoRepository: GeoRepository,
    private val cityRepository: CityRepository,
) : BasePresenter<SelectDeliverySearchView>() {

    private var deliveryType = DeliveryType.DELIVERY
    private var cityId = 0
    /**
     * Null unless both coordinates were given; in that case searchAddresses gets null for both.
     */
    private var location: UserLocation? = null
    /**
     * The running request; it is disposed at the start of each search so that a slower, earlier
     * answer cannot replace newer results.
     */
    private var searching: Disposable? = null

    fun setParams(deliveryTypeOrdinal: Int, cityId: Int, latitude: Double?, longitude: Double?) {
        // The ordinal must lie within DeliveryType.entries, or indexing throws.
        deliveryType = DeliveryType.entries[deliveryTypeOrdinal]
        this.cityId = cityId
        location = if (latitude != null && longitude != null) UserLocation(latitude, longitude) else null
    }

    fun search(text: String) {
        searching?.dispose()
        // Blank input such as "   " trims to empty and clears the list without making a request.
        val query = text.trim()
        if (query.isEmpty()) {
            viewState.setRefreshing(false)
            viewState.showResults(emptyList())
            return
        }
        viewState.setRefreshing(true)
        val found: Single<List<Address>> = if (deliveryType == DeliveryType.DELIVERY) {
            // A missing title falls back to street and house joined by a comma: "Lenina" and "5"
            // give "Lenina, 5".
            geoRepository.searchAddresses(cityId, query, location?.latitude, location?.longitude).map { addresses ->
                addresses.map { Address.User.Courier(it, it.title ?: listOfNotNull(it.street, it.house).joinToString(", "), it.city.orEmpty(), null) }
            }
        } else {
            // Loads every store of the city and filters them here, ignoring case: "park" matches
            // the name "Central Park".
            cityRepository.getStores(cityId).map { stores ->
                stores
                    .filter { it.name.contains(query, true) || it.address.orEmpty().contains(query, true) }
                    .map { Address.Department(it.id, it.name, it.address.orEmpty(), UserLocation(it.latitude ?: 0.0, it.longitude ?: 0.0)) }
            }
        }
        searching = found
            .applySchedulers()
            .subscribe({
                viewState.setRefreshing(false)
                viewState.showResults(it)
            }, {
                viewState.setRefreshing(false)
                viewState.handleError(it)
            })
            .also(::addDisposable)
    }
}
