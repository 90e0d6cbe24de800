/*
 * Loads the last cart once, shows its delivery groups, and seeds a count per slot id from the
 * cart. Add and remove taps change only the local counts and redraw the total. Confirm sends all
 * counts at once through ApplyItemQuantities and closes on success; skip closes without sending.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import app.cart2.ApplyItemQuantities
import cart.GetLastObtainedCartUseCase
import cartadditional.CartAdditionalView
import domain.DeliverySlot
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers

/**
 * The extras of the cart: the counts the user sets are kept here and sent together on confirm;
 * skipping keeps the cart as it is.
 */
@InjectViewState
class CartDeliveryAdditionalPresenter(
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val applyItemQuantities: ApplyItemQuantities
) : BasePresenter<CartAdditionalView>() {

    /**
     * All slots of all groups, flattened; updateTotal prices them.
     */
    private var slots: List<DeliverySlot> = emptyList()
    /**
     * Count per slot id; the cart's own counts seed it, then taps change it.
     */
    private val quantities = mutableMapOf<Int, Int>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getLastObtainedCartUseCase.observe()
            .subscribeBy(
                onSuccess = { cart ->
                    val groups = cart.deliveryGroups.orEmpty()
                    slots = groups.flatMap { it.slots }
                    slots.forEach { quantities[it.id] = it.count }
                    viewState.showItems(groups)
                    viewState.setConfirmEnabled(true)
                    updateTotal()
                },
                onError = viewState::handleError
            )
            .addTo(disposables)
    }

    fun onItemAdded(position: Int, item: DeliverySlot) {
        // An id not yet in the map starts from 0, so the first add gives 1.
        quantities[item.id] = (quantities[item.id] ?: 0) + 1
        updateTotal()
    }

    fun onItemRemoved(position: Int, item: DeliverySlot) {
        // Floors at 0. Example: a count of 0 stays 0 on another remove.
        quantities[item.id] = maxOf(0, (quantities[item.id] ?: 0) - 1)
        updateTotal()
    }

    fun onConfirmClick() {
        viewState.setLoading(true)
        // toMap sends a copy, so taps during the request do not change what was sent.
        applyItemQuantities.loadCartFromQuantities(quantities.toMap())
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    viewState.setLoading(false)
                    viewState.onSuccessClose()
                },
                onError = {
                    viewState.setLoading(false)
                    viewState.handleError(it)
                }
            )
            .addTo(disposables)
    }

    fun onSkipClick() {
        viewState.onSuccessClose()
    }

    private fun updateTotal() {
        // Example: slots priced 50 with a count of 2 and priced 30 with a count of 0 give 100.0.
        // Slots whose id has no count add 0.
        viewState.setTotalPrice(slots.sumOf { it.price.toDouble() * (quantities[it.id] ?: 0) }.toFloat())
    }
}
