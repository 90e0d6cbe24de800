/*
 * Wraps the repository's cart stream and moves its emissions to the given scheduler; nothing is
 * cached here.
 */
package cart

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.Cart

/** The cart as it changes, delivered on the given scheduler. */
class CartSubject(
    private val cartRepository: CartRepository,
    private val scheduler: Scheduler
) {
    fun observe(): Observable<Cart> = cartRepository.observeCartStream().observeOn(scheduler)
}
