/*
 * Maps each cart the repository streams to its stop list, counting a null list as empty, and lets
 * only non-empty lists through.
 */
package usecase

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Observable
import model.CartItem

/** The cart items that went out of stock, each time the cart comes back with some. */
class StopListSubject(private val cartRepository: CartRepository) {
    fun observe(): Observable<List<CartItem>> =
        cartRepository.observeCartStream()
            .map { it.stopList.orEmpty() }
            .filter { it.isNotEmpty() }
}
