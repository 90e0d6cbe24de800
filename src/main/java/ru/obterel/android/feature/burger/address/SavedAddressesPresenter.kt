/*
 * Loads the saved address list through GetAddressListUseCase on first attach and shows it, or
 * hands the error to the view.
 */
package ru.obterel.android.feature.burger.address

import account.GetAddressListUseCase
import address.view.AddressesView
import app.domain.usecase.CheckDeliveryAddressUseCase
import model.Address
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter

/**
 * Loads the user's saved addresses, of every city. The delivery check is given by the DI and not
 * used here.
 */
@InjectViewState
class SavedAddressesPresenter(
    private val checkDeliveryAddressUseCase: CheckDeliveryAddressUseCase,
    private val getAddressListUseCase: GetAddressListUseCase,
) : BasePresenter<AddressesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAddresses()
    }

    /**
     * Can be called again to reload; each call runs the use case again with a new observer and a
     * null second argument.
     */
    fun loadAddresses() {
        getAddressListUseCase.execute(object : Observer2<List<Address>>() {
            override fun onSuccess(t: List<Address>) {
                viewState.showAddresses(t)
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    override fun onDestroy() {
        // The use case is disposed before the presenter's own teardown, which stops a pending load
        // from reaching the view.
        getAddressListUseCase.dispose()
        super.onDestroy()
    }
}
