/*
 * Asks the repository to apply zero bonuses with no second argument, then discards the emitted
 * value. It completes or fails together with that call.
 */
package promo

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Completable

/** Turns the cart's promo events on: bonuses and promo events exclude each other, so bonuses go off. */
class EnableCartPromoEventsUseCase(private val repository: CartRepository) {

    fun buildCompletable(): Completable = repository.applyBonuses(0, null).ignoreElement()
}
