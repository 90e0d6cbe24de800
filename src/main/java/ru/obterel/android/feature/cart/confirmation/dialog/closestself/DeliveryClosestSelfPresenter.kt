/*
 * Loads the last obtained cart, then the restaurant list for the cached city id. Each
 * closest-pickup entry of the cart is mapped to a display model together with its matching
 * restaurant, and only the first model is sent to the view. That model's id is stored in
 * selectedPosition and passed to the order use case when the user confirms. Control flows from
 * onFirstViewAttach to loadCart, then showDeliveryOptions, then viewState.showDeliveryInfo.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import delivery.ClosestSelfDelivery
import model.Address
import model.Cart
import delivery.Delivery
import model.OrderResult
import model.Restaurant
import model.StopListStrategy
import app.mapper2.OrderMapper
import ru.obterel.android.model.DeliveryClosestSelfModel
import usecase.GetRestaurantListUseCase
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2
import app.cart2.GetCartUseCase
import app.cart2.PlaceOrder
import views.DeliveryClosestSelfView
import java.util.Date

class DeliveryClosestSelfPresenter(
    private val cache: AppCache,
    private val getDepartmentsUseCase: GetRestaurantListUseCase,
    private val setDeliveryTypeUseCase: PlaceOrder,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val deliveryClosestSelfModelMapper: OrderMapper
) : BasePresenter<DeliveryClosestSelfView>() {

    /**
     * Holds the id of the first mapped model, not a list index. It stays 0 when the cart has no
     * closest pickups or when confirm comes before loading finishes.
     */
    private var selectedPosition = 0

    private fun loadCart() {
        getLastObtainedCartUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                showDeliveryOptions(cart.closestSelfDeliveries, cart.date, cart.address?.title, cart.address, cart.timeZone)
            }

            // A failed cart load leaves the sheet open with its layout texts, while a failed
            // restaurant load closes it.
            override fun onError(error: Throwable) {
                // errors are ignored
            }
        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this only for the first attached view, so the cart is loaded once per
        // presenter and not again each time the dialog's view is re-created.
        loadCart()
    }

    private fun showDeliveryOptions(
        deliveryClosestSelf: List<ClosestSelfDelivery>,
        date: Date?,
        deliveryAddress: String?,
        address: Address?,
        displayTimeZone: String?
    ) {
        getDepartmentsUseCase.execute(object : Observer2<List<Restaurant>>() {
            override fun onSuccess(department: List<Restaurant>) {
                buildDeliveryItems(address, deliveryClosestSelf, department).run {
                    // An empty pickup list gives a null first model and an id of 0, so the view
                    // shows its fallback texts.
                    setSelectedPosition(firstOrNull()?.id ?: 0)
                    viewState.showDeliveryInfo(
                        firstOrNull(),
                        date,
                        deliveryAddress,
                        department,
                        displayTimeZone
                    )
                }
            }

            override fun onError(error: Throwable) {
                viewState.close()
            }

        }, cache.getCityId())
    }

    fun buildDeliveryItems(
        cartAddress: Address?,
        deliveryClosestSelf: List<ClosestSelfDelivery>,
        departments: List<Restaurant>
    ): List<DeliveryClosestSelfModel> {
        // Order and count follow the cart's list. A pickup whose departmentId matches no
        // restaurant is mapped with a null restaurant.
        return deliveryClosestSelf.map { closestSelfDelivery ->
            deliveryClosestSelfModelMapper.map(
                closestSelfDelivery,
                cartAddress,
                departments.find { department -> department.id == closestSelfDelivery.departmentId })
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun confirmSelfDelivery() {
        // Success closes the sheet. A failure goes to the view's error handling and leaves the
        // sheet open.
        setDeliveryTypeUseCase.execute(
            object : Observer2<OrderResult>() {
                override fun onSuccess(result: OrderResult) {
                    viewState.close()
                }

                override fun onError(error: Throwable) {
                    viewState.handleError(error)
                }
            },
            PlaceOrder.Params(null, Delivery.DeliveryType.SELF, selectedPosition, null, true, StopListStrategy.REMOVE)
        )
    }

}
