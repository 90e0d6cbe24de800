/*
 * Holds the two promo ids for the confirmation dialog, fetches the last cart to show both promos,
 * and turns confirm or cancel into the matching view callbacks. setPromoIds must be called first;
 * until then both ids hold Integer.MIN_VALUE.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import observer.Observer2 as UseCaseCallback
import cart.GetLastObtainedCartUseCase
import promoconfirmation.PromoConfirmationView
import model.Cart
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class PromoConfirmationPresenter(private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase) : BasePresenter<PromoConfirmationView>() {

    private var inactivePromoId = Integer.MIN_VALUE
    private var activePromoId = Integer.MIN_VALUE

    private fun loadPromos() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                // If either id is missing from the cart's promo events, the summary is skipped and
                // the message stays unset.
                val promoCancelled = result.promoEvents.firstOrNull { it.id == inactivePromoId } ?: return
                val promoNew = result.promoEvents.firstOrNull { it.id == activePromoId } ?: return
                viewState.showPromoSummary(promoCancelled, promoNew)
            }

            override fun onError(e: Throwable) {
            }

        }, null)
    }

    fun setPromoIds(newPromoId: Int, previousPromoId: Int) {
        inactivePromoId = previousPromoId
        activePromoId = newPromoId
        loadPromos()
    }

    fun cancel() {
        // Cancelling reports the previous id to keep and the new id to remove.
        viewState.onCancelled(inactivePromoId, activePromoId)
    }

    fun confirm() {
        viewState.onConfirmed(activePromoId)
    }

}
