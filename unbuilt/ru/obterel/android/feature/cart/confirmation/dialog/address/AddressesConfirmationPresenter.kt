/*
 * Edits a delivery address held in one mutable model and sends it to the backend when the user
 * confirms. The model is lateinit, so setGeoAddress or a successful loadDeliveryAddress must set
 * it before any field setter or confirmAddress runs. confirmAddress checks the street, rewrites
 * the private-house fields and sends GeoAddressParams through the update use case. Only on success
 * does it cache the model and tell the view.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import addressconfirmation.AddressesConfirmationView
import callback.UseCaseCallback
import usecase.GetLastObtainedCartUseCase
import usecase.UpdateDeliveryInfoUseCase
import model.Address
import model.Cart
import model.CartDeliveryMethod
import model.Address.GeoAddressParams
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditEvent
import ru.obterel.android.presenter.BasePresenter
import state.InitialState

@InjectViewState
class AddressesConfirmationPresenter(private val appCache: AppCache,
                                     private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
                                     private val updateDeliveryInfoUseCase: UpdateDeliveryInfoUseCase) : BasePresenter<AddressesConfirmationView>() {

    private lateinit var model: Address

    private fun saveModelToCache() {
        appCache.save(model)
    }

    fun onStreetChanged(street: String?) {
        model.street = street
    }

    fun onHouseChanged(house: String?) {
        model.house = house
    }

    fun onBuildingChanged(building: String?) {
        model.building = building
    }

    fun onApartmentChanged(apartment: String?) {
        model.apartment = apartment
    }

    fun onEntranceChanged(entrance: String) {
        model.entrance = entrance
    }

    fun setPrivateHouse(isPrivateHouse: Boolean) {
        model.isPrivateHouse = isPrivateHouse
    }

    fun confirmAddress() {
        // A null or empty street is accepted only for a private house; otherwise the view gets
        // EmptyAddress and nothing is sent.
        if (model.street.isNullOrEmpty() && !model.isPrivateHouse) {
            viewState.showAddressEvent(AddressEditEvent.EmptyAddress)
            return
        }
        if (model.isPrivateHouse) {
            // a private house has no house or apartment, only the private-house marker
            model.house = null
            model.apartment = null
            model.building = "\u0447/\u0434"
        }
        // The params are read from the model after the private-house rewrite, so house and
        // apartment are sent as null for a private house.
        updateDeliveryInfoUseCase.execute(object : UseCaseCallback<Cart> {
            override fun onSuccess(result: Cart) {
                saveModelToCache()
                viewState.onAddressConfirmed()
            }

            override fun onError(e: Throwable) {}
        }, GeoAddressParams(
                model.street, model.house, model.building, model.apartment, model.entrance
        ))

    }

    fun setGeoAddress(geoAddress: Address?) {
        // The !! throws a NullPointerException when given null.
        model = geoAddress!!
    }

    fun loadDeliveryAddress() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart> {
            override fun onSuccess(result: Cart) {
                // Pickup carts, and carts without an address, leave both the view and the model
                // unchanged.
                if (result.deliveryType == CartDeliveryMethod.DeliveryType.DELIVERY && result.address != null) {
                    viewState.showAddress(result.address!!)
                    // The changed notice needs an earlier model, and both the id and the city must
                    // differ. A cart address with the same id but a new city shows no notice.
                    if (::model.isInitialized && model.id != result.address?.id && model.city != result.address?.city) {
                        viewState.showAddressChanged()
                    }
                    // Later field setters and confirmAddress then act on the cart's address.
                    model = result.address!!
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showInitialState(InitialState.current())
    }
}
