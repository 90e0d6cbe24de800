/*
 * Passes Params straight to the repository. It sets no schedulers, so the caller's subscription
 * decides the threads.
 */
package order

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Single

/** Cancels an order with the reason the user gave; the Boolean is the server's answer. */
class CancelOrderUseCase(private val repository: OrderRepository) {

    fun execute(params: Params): Single<Boolean> =
        repository.cancelOrderWithReason(params.orderId, params.reason, params.cancelConfirm)

    /**
     * cancelConfirm may be null and is passed on unchanged.
     */
    class Params(val orderId: Int, val reason: String, val cancelConfirm: Boolean?)
}
