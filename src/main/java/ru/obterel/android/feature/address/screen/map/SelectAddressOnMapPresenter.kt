/*
 * Keeps the screen's selection in a few fields, while the city id is always read from AppCache.
 * setInitialState configures the start before onFirstViewAttach, which offers both delivery types
 * and loads the city, then its address list. Each camera move replaces the pending server lookup,
 * and the answer becomes the chosen address. onConfirmAddressClick turns that choice into an order
 * update.
 */
package ru.obterel.android.feature.address.screen.map

import address.Address
import addressmap.SelectAddressOnMapView
import app.cart2.PlaceOrder
import app.repository2.CityRepository
import app.repository2.GeoRepository
import app.repository2.UserRepository
import delivery.Delivery
import delivery.Delivery.DeliveryType
import delivery.DeliveryInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import location.UserLocation
import model.StopListStrategy
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import java.util.TimeZone

/**
 * Drives the map screen: the city, the delivery type, the place under the map's centre (resolved
 * by the server with its delivery terms), the saved addresses and the restaurants; a confirmed
 * choice becomes the cart's delivery (a new address is saved to the user's list) and the screen closes.
 */
@InjectViewState
class SelectAddressOnMapPresenter(
    private val geoRepository: GeoRepository,
    private val cityRepository: CityRepository,
    private val userRepository: UserRepository,
    private val appCache: AppCache,
    private val placeOrder: PlaceOrder,
) : BasePresenter<SelectAddressOnMapView>() {

    /** The time zone in which delivery times are shown. */
    val displayTimeZone: String = TimeZone.getDefault().id

    /**
     * When true, the map starts at the device location, so loadCity does not move it to the city
     * centre.
     */
    private var initialCameraPositionOnMap = false
    private var deliveryType = DeliveryType.DELIVERY
    /**
     * The current choice. It becomes null after a city or delivery type change, and confirming
     * then does nothing.
     */
    private var address: Address? = null
    private var location: UserLocation? = null
    /**
     * The pending lookup for the map centre. It is disposed on every new camera move or map touch,
     * so an older answer cannot replace a newer position.
     */
    private var resolving: Disposable? = null

    /**
     * Read from AppCache on every access; values of 0 or less are passed on as no city.
     */
    private val cityId: Int
        get() = appCache.getCityId()

    /**
     * Must run before onFirstViewAttach, which reads both values. A null type keeps the current
     * one, which is DELIVERY by default.
     */
    fun setInitialState(initialCameraPositionOnMap: Boolean, preselectedOrderType: DeliveryType?) {
        this.initialCameraPositionOnMap = initialCameraPositionOnMap
        preselectedOrderType?.let { deliveryType = it }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDeliveryTypes(
            listOf(Delivery(DeliveryType.DELIVERY, null, cityId), Delivery(DeliveryType.SELF, null, cityId)),
            deliveryType,
        )
        viewState.setDeliveryTypeSelected(deliveryType)
        loadCity()
        if (initialCameraPositionOnMap) loadCurrentLocation()
    }

    fun onCityClick() = viewState.showCitySelection(cityId.takeIf { it > 0 })

    fun onCitySelected(cityId: Int) {
        appCache.setCityId(cityId)
        address = null
        loadCity()
    }

    fun onAddressClick() = viewState.openDeliverySearch(deliveryType.ordinal, cityId, location)

    fun onDeliveryTypeSelected(type: DeliveryType) {
        deliveryType = type
        address = null
        viewState.setDeliveryTypeSelected(type)
        loadAddresses()
    }

    fun onMapInteraction() {
        resolving?.dispose()
    }

    fun onCameraMoved(latitude: Double, longitude: Double) {
        location = UserLocation(latitude, longitude)
        resolving?.dispose()
        viewState.setRefreshing(true)
        // Both requests must succeed: zip waits for the address and the delivery terms, and an
        // error from either ends in showMapError.
        resolving = Single.zip(
            geoRepository.getAddressPrice(latitude, longitude, cityId.takeIf { it > 0 }, true),
            geoRepository.getPriceTime(latitude, longitude),
        ) { found, terms ->
            val place = found.copy(latitude = latitude, longitude = longitude)
            // The place keeps the camera's coordinates rather than those the server returned, and
            // gets the terms' minutes and price as its delivery info.
            Address.User.Courier(place, titleOf(place), place.city.orEmpty(), DeliveryInfo(terms.minutes, terms.price, null))
        }
            .applySchedulers()
            .subscribe({ courier ->
                viewState.setRefreshing(false)
                onAddressSelected(courier, false)
            }, { e ->
                viewState.setRefreshing(false)
                viewState.showMapError(e.message.orEmpty())
            })
            .also(::addDisposable)
    }

    fun loadCurrentLocation() {
        geoRepository.getLocation()
            .applySchedulers()
            .subscribe({ current ->
                viewState.moveMapTo(current)
                // Only delivery resolves the device location into an address; for other types the
                // map only moves.
                if (deliveryType == DeliveryType.DELIVERY) onCameraMoved(current.latitude, current.longitude)
            }, viewState::handleError)
            .also(::addDisposable)
    }

    fun onAddressSelected(address: Address, moveMap: Boolean) {
        this.address = address
        viewState.setAddress(address)
        // Only user addresses move the map; a restaurant never does here.
        if (moveMap && address is Address.User) {
            viewState.moveMapTo(UserLocation(address.model.latitude, address.model.longitude))
        }
    }

    fun onDeliveryTermsClick() {
        (address as? Address.User)?.deliveryInfo?.let(viewState::showDeliveryTerms)
    }

    /**
     * Puts the chosen place on the cart, saves a new delivery address to the user's list and closes
     * the screen; with nothing chosen it does nothing.
     */
    fun onConfirmAddressClick() {
        val chosen = address ?: return
        // A user address always orders as DELIVERY with its model. A restaurant uses the current
        // delivery type and its id.
        val params = when (chosen) {
            is Address.User -> PlaceOrder.Params(cityId, DeliveryType.DELIVERY, null, chosen.model, false, StopListStrategy.REMOVE)
            is Address.Department -> PlaceOrder.Params(cityId, deliveryType, chosen.id, null, false, StopListStrategy.REMOVE)
        }
        // Only a place picked on the map goes through checkAddress. Saved addresses and
        // restaurants count as done.
        val saved = if (chosen is Address.User.Courier) userRepository.checkAddress(chosen.model) else Single.just(true)
        viewState.setRefreshing(true)
        // flatMap drops the order result and subscribes to saved only after placeOrder succeeds.
        // An error from either reaches handleError and keeps the screen open.
        placeOrder.buildSingle(params).flatMap { saved }
            .applySchedulers()
            .subscribe({
                viewState.setRefreshing(false)
                viewState.goBack()
            }, { e ->
                viewState.setRefreshing(false)
                viewState.handleError(e)
            })
            .also(::addDisposable)
    }

    private fun loadCity() {
        cityRepository.getStartupData()
            .applySchedulers()
            .subscribe({ (cities) ->
                val city = cities.find { it.id == cityId } ?: cities.firstOrNull() ?: return@subscribe
                if (city.id != cityId) appCache.setCityId(city.id)
                viewState.setAddressName(city.name)
                if (!initialCameraPositionOnMap && city.latitude != null && city.longitude != null) {
                    viewState.moveMapTo(UserLocation(city.latitude, city.longitude))
                }
                loadAddresses()
            }, viewState::handleError)
            .also(::addDisposable)
    }

    private fun loadAddresses() {
        // Captured so the result is shown under the type that was asked for, even if the type
        // changes before it arrives.
        val type = deliveryType
        val addresses: Single<List<Address>> = if (type == DeliveryType.DELIVERY) {
            userRepository.getUserAddresses(cityId, null).map { saved ->
                saved.map { Address.User.Saved(it.id ?: 0, it, titleOf(it), it.city.orEmpty(), null) }
            }
        } else {
            cityRepository.getStores(cityId).map { stores ->
                stores.map { Address.Department(it.id, it.name, it.address.orEmpty(), UserLocation(it.latitude ?: 0.0, it.longitude ?: 0.0)) }
            }
        }
        // A failed load shows an empty list instead of an error.
        addresses
            .applySchedulers()
            .subscribe({ viewState.showAddresses(type, it) }, { viewState.showAddresses(type, emptyList()) })
            .also(::addDisposable)
    }

    /**
     * Street and house are joined with a comma, so Main and 5 give "Main, 5". With both null it
     * falls back to title, or to an empty string.
     */
    private fun titleOf(address: model.Address): String =
        listOfNotNull(address.street, address.house).joinToString(", ").ifEmpty { address.title.orEmpty() }
}
