/*
 * Holds an editable AddressModel for one Address and turns the dialog's edits into either a save
 * or a delete. loadAddress has to run before attachView, because model is lateinit and attachView
 * shows it straight away. The setters trim and store each field; save merges the model back onto
 * the loaded Address, closes with false when the result matches the original, and otherwise
 * validates it and sends it through CheckDeliveryAddressUseCase. The save and delete paths both
 * switch loading on, turn it off in either callback, and close with true only when the use case
 * returns true.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import editaddress.EditAddressesView
import editmodel.AddressModel
import model.Address
import observer.Observer2
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.domain.usecase.CheckDeliveryAddressUseCase
import usecase.DeleteAddressByIdUseCase

@InjectViewState
class EditAddressesPresenter(
    private val updateUserAddressUseCase: CheckDeliveryAddressUseCase,
    private val deleteAddressByIdUseCase: DeleteAddressByIdUseCase
) : BasePresenter<EditAddressesView>() {
    private lateinit var model: AddressModel
    /**
     * The loaded Address is kept so the model can be merged back onto it and so its id can be used
     * for delete.
     */
    private var geoAddress: Address? = null

    override fun attachView(view: EditAddressesView) {
        super.attachView(view)
        viewState.showAddress(model)
    }

    /**
     * Each setter trims before storing, so "  12 " becomes "12" and null stays null.
     */
    fun setHouse(value: String?) {
        model.house = value?.trim()
    }

    fun setEntrance(value: String?) {
        model.entrance = value?.trim()
    }

    fun setFlat(value: String?) {
        model.flat = value?.trim()
    }

    fun setFloor(value: String?) {
        model.floor = value?.trim()
    }

    fun setStreet(value: String?) {
        model.street = value?.trim()
    }

    fun setPrivateHouse(isPrivateHouse: Boolean) {
        model.isPrivateHouse = isPrivateHouse
    }

    fun save() {
        // Without a loaded Address nothing can be merged, so save only closes with false.
        val newAddress: Address? = if (geoAddress != null) {
            mergeModel(geoAddress!!, model)
        } else {
            null
        }

        if (newAddress == null) {
            viewState.closeWithResult(false)
            return
        }

        // An unchanged address skips validation and the network call altogether.
        if (newAddress.isSame(geoAddress)) {
            viewState.closeWithResult(false)
            return
        }

        saveAddress(newAddress)
    }

    fun delete() {
        viewState.setLoading(true)
        val result = object : Observer2<Boolean>() {
            override fun onSuccess(result: Boolean) {
                viewState.setLoading(false)
                if (result) {
                    viewState.closeWithResult(true)
                }
            }

            override fun onError(e: Throwable) {
                viewState.setLoading(false)
                viewState.handleError(e)
            }
        }
        // Falls back to id 0 when no address was loaded.
        val id = geoAddress?.id ?: 0
        deleteAddressByIdUseCase.execute(result, DeleteAddressByIdUseCase.Params(id))
    }

    fun saveAddress(address: Address) {
        // Both checks run before returning, so an empty street together with an empty flat on a
        // non-private house shows both errors at once.
        if (address.street == null || address.street!!.isBlank()) {
            viewState.showError(EditAddressError.StreetError)
        }

        if ((address.flat == null || address.flat!!
                .isBlank()) && !address.isPrivateHouse
        ) {
            viewState.showError(EditAddressError.FlatError)
        }

        if ((address.street == null || address.street!!.isBlank())
            || ((address.flat == null || address.flat!!.isBlank()) && !address.isPrivateHouse)
        ) {
            return
        }

        var newAddress = address

        // A private house has no entrance or floor; "ч/д" stands in for the flat number
        if (address.isPrivateHouse) {
            // The copy is the only object sent; the model itself keeps the values the user typed.
            newAddress = address.copy(entrance = null, floor = null, flat = "ч/д")
        }

        viewState.setLoading(true)
        val result = object : Observer2<Boolean>() {
            override fun onSuccess(result: Boolean) {
                viewState.setLoading(false)
                if (result) {
                    viewState.closeWithResult(true)
                }
            }

            override fun onError(e: Throwable) {
                viewState.setLoading(false)
                viewState.handleError(e)
            }
        }
        updateUserAddressUseCase.execute(result, CheckDeliveryAddressUseCase.CheckAddressParams(newAddress))
    }

    fun loadAddress(geoAddress: Address?) {
        // Both fields are set from the same argument, so the model and the merge base always
        // describe the same address.
        model = this.toModel(geoAddress!!)
        this.geoAddress = geoAddress
    }

    fun toModel(address: Address): AddressModel {
        return AddressModel(
            address.house,
            address.flat,
            address.entrance,
            address.floor,
            address.city,
            address.street,
            address.isPrivateHouse,
        )
    }

    /**
     * copy keeps the id, the city and every other field that the form does not edit, and replaces
     * only the six fields the user can change.
     */
    fun mergeModel(oldAddress: Address, model: AddressModel): Address {
        val newFlat = model.flat
        val newEntrance = model.entrance
        val newFloor = model.floor
        val newHouse = model.house
        val newStreet = model.street

        return oldAddress.copy(
            isPrivateHouse = model.isPrivateHouse,
            street = newStreet,
            house = newHouse,
            entrance = newEntrance,
            floor = newFloor,
            flat = newFlat,
        )
    }
}
