/*
 * Drives the address-choice sheet. initialize must run before the first view attaches, because
 * onFirstViewAttach reads deliveryType and dialogType to show the header and load rows. load
 * refreshes the cart, then fetches saved addresses for DELIVERY or the city's restaurants for any
 * other type, and turns them into rows with the current one marked. Picking rows only changes
 * local state; onApplyClicked builds PlaceOrder.Params from the selected row and the cached cart
 * and closes the sheet once the order update succeeds.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import app.cart2.PlaceOrder
import app.repository2.CartRepository
import app.repository2.UserRepository
import app.usecase.RestaurantsByCityUseCase
import cartmodel.CartDetailsAddresses
import delivery.Delivery
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Address
import model.Cart
import model.OrderResult
import model.StopListStrategy
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter

/**
 * Lists the user's saved addresses for delivery, or the city's restaurants for pickup, and puts the
 * chosen one on the cart.
 */
class CartDetailsSelectAddressPresenter(
    private val userRepository: UserRepository,
    private val restaurantsByCityUseCase: RestaurantsByCityUseCase,
    private val cartRepository: CartRepository,
    private val placeOrder: PlaceOrder,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) : BasePresenter<CartDetailsSelectAddressView>() {

    private var deliveryType = DeliveryType.UNDEFINED
    private var dialogType = CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE
    /**
     * Set by load; stays null until the first refresh succeeds, and onApplyClicked does nothing
     * while it is null.
     */
    private var cart: Cart? = null
    /**
     * Raw saved addresses, kept so onApplyClicked can turn a row id back into the full Address.
     */
    private var addresses: List<Address> = emptyList()
    /**
     * The rows now shown; selectAddress rebuilds the list with exactly the matching row flagged.
     */
    private var items: List<CartDetailsAddresses> = emptyList()
    private var selected: CartDetailsAddresses? = null

    fun initialize(deliveryType: DeliveryType, dialogType: CartDetailsSelectAddressView.DialogType) {
        this.deliveryType = deliveryType
        this.dialogType = dialogType
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showType()
        load()
    }

    private fun showType() {
        viewState.setDeliveryTypeTexts(deliveryType)
        if (dialogType == CartDetailsSelectAddressView.DialogType.WITH_SELECTING_TYPE) {
            // On first attach the cart is not loaded yet, so these Delivery entries get null
            // department and city ids.
            viewState.showDeliveryTypes(
                listOf(DeliveryType.DELIVERY, DeliveryType.SELF).map { Delivery(it, cart?.departmentId, cart?.cityId) },
                deliveryType
            )
        }
    }

    private fun load() {
        viewState.showLoading(true)
        val rows: Single<List<CartDetailsAddresses>> = cartRepository.refreshOrder().flatMap { cart ->
            this.cart = cart
            // Only DELIVERY lists saved addresses; SELF and UNDEFINED both list restaurants.
            if (deliveryType == DeliveryType.DELIVERY) {
                userRepository.getUserAddresses(cart.cityId, null).map { list ->
                    addresses = list
                    // A row is marked when its street, house and flat equal the cart's address;
                    // with no cart address nothing is marked, since null == true is false.
                    list.map { it.toRow(isSelected = cart.address?.let { current -> it.isAt(current) } == true) }
                }
            } else {
                restaurantsByCityUseCase.loadRestaurants(cart.cityId).map { list ->
                    list.map {
                        // Pickup rows get a fixed AllDay status and no discount or distance, and
                        // are marked by the cart's department id.
                        CartDetailsAddresses.Department(
                            id = it.id,
                            name = it.name,
                            workStatus = CartDetailsAddresses.Department.WorkStatus.AllDay,
                            discount = null,
                            distance = null,
                            isSelected = it.id == cart.departmentId,
                        )
                    }
                }
            }
        }
        // Work runs on executionScheduler and results come back on postExecutionScheduler; the
        // subscription is handed to addDisposable.
        addDisposable(rows.subscribeOn(executionScheduler).observeOn(postExecutionScheduler).subscribe({
            viewState.showLoading(false)
            items = it
            // The first marked row, or null; with null, Apply does nothing until a row is picked.
            selected = it.firstOrNull { row -> row.isSelected }
            // A fresh load always starts in short form, so more than MAX_ITEMS rows show the short
            // list.
            showItems(isFull = false)
        }, {
            viewState.showLoading(false)
            viewState.handleError(it)
        }))
    }

    /** The cart keeps a copy of the address it was given, so the saved one is matched by its place. */
    private fun Address.isAt(other: Address) = street == other.street && house == other.house && flat == other.flat

    private fun Address.toRow(isSelected: Boolean) = CartDetailsAddresses.Address(
        id = id,
        street = street,
        house = house,
        entrance = entrance,
        floor = floor,
        flat = flat,
        intercom = intercom,
        doorCode = null,
        comment = comment,
        isPrivateHouse = isPrivateHouse,
        isSelected = isSelected,
    )

    private fun showItems(isFull: Boolean) {
        // Example with MAX_ITEMS 5: 5 rows show the full list, while 6 rows show the short list
        // unless isFull is set.
        if (isFull || items.size <= MAX_ITEMS) {
            viewState.showAddresses(items)
        } else {
            viewState.showShortAddressList(items)
        }
    }

    fun selectAddress(model: CartDetailsAddresses) {
        selected = model
        // Rows are compared with data-class equality, so the row equal to model by value is marked
        // and every other row is cleared.
        items = items.map {
            when (it) {
                is CartDetailsAddresses.Address -> it.copy(isSelected = it == model)
                is CartDetailsAddresses.Department -> it.copy(isSelected = it == model)
            }
        }
        // Keeps the full list open when the chosen row lies past the first MAX_ITEMS; for example
        // index 5 shows all rows, while index 4 or a row not found (-1) shows the short list.
        showItems(isFull = items.indexOfFirst { it.isSelected } >= MAX_ITEMS)
        viewState.enableApplyButton()
    }

    fun selectDeliveryType(deliveryType: DeliveryType) {
        // Picking the current type again returns early and keeps the rows and the selection.
        if (deliveryType == this.deliveryType) return
        this.deliveryType = deliveryType
        // The old choice is cleared, because addresses and restaurants do not carry over between
        // types.
        selected = null
        showType()
        load()
    }

    /**
     * Only widens the list; the rows and the selection stay as they are.
     */
    fun onShowMoreClicked() = showItems(isFull = true)

    /** A new address is chosen on the map, which the checkout opens for this delivery type. */
    fun onAddNewAddressClicked() {
        viewState.sendSelectedDeliveryType(deliveryType)
    }

    fun onApplyClicked() {
        // Both a loaded cart and a selected row are needed; without either, Apply returns without
        // a call.
        val cart = cart ?: return
        val params = when (val row = selected ?: return) {
            is CartDetailsAddresses.Address -> PlaceOrder.Params(
                cityId = cart.cityId,
                type = deliveryType,
                departmentId = null,
                address = addresses.firstOrNull { it.id == row.id },
                isClosestSelf = false,
                stopListStrategy = StopListStrategy.REMOVE,
            )

            is CartDetailsAddresses.Department -> PlaceOrder.Params(
                cityId = cart.cityId,
                type = deliveryType,
                departmentId = row.id,
                address = null,
                isClosestSelf = false,
                stopListStrategy = StopListStrategy.REMOVE,
            )
        }
        // Loading is shown both in the sheet and, through sendLoadingState, outside it; on success
        // the sheet's own spinner is left on because the sheet closes.
        viewState.showLoading(true)
        viewState.sendLoadingState(true)
        placeOrder.execute(object : Observer2<OrderResult>() {
            override fun onSuccess(t: OrderResult) {
                viewState.sendLoadingState(false)
                viewState.closeDialog()
            }

            // Both loading indicators are reset and the sheet stays open so the user can try
            // again.
            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.sendLoadingState(false)
                viewState.handleError(e)
            }
        }, params)
    }

    /**
     * Disposes placeOrder; the load subscription was handed to addDisposable.
     */
    override fun onDestroy() {
        placeOrder.dispose()
        super.onDestroy()
    }

    private companion object {
        /** Rows shown before the "show more" button, as in the dialog. */
        const val MAX_ITEMS = 5
    }
}
