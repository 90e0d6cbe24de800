/*
 * Flattens the chosen gifts of every promo into one list of CartItemRequest, each with an id and a
 * count. Two promos with two gifts and one gift therefore send three items in a single addGifts
 * call, and the updated cart comes back.
 */
package usecase

import app.repository2.CartRepository
import cart.SelectGiftsParams
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import model.CartItemRequest

/** Puts the chosen gifts of the promo events into the cart. */
class SelectGiftsUseCase(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, List<SelectGiftsParams>>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: List<SelectGiftsParams>): Single<Cart> =
        repository.addGifts(params.flatMap { promo -> promo.gifts.map { CartItemRequest(it.id, it.count) } })
}
