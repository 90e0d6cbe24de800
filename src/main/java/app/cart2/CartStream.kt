/*
 * Exposes the repository's order stream as an Observable<CartState>, either exactly as returned or
 * with subscription moved onto the injected execution scheduler.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.CartState

class CartStream(
    private val executionScheduler: Scheduler,
    private val cartRepository: CartRepository
) {

    fun observeCart(): Observable<CartState> {
        return cartRepository.observeOrderStream()
    }

    fun observeCartOnScheduler(): Observable<CartState> {
        return observeCart().subscribeOn(executionScheduler)
    }
}
