/*
 * Turns the repository's cart stream into a Single of its first emission, delivered on the given
 * scheduler.
 */
package cart

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart
import observer.Observer2

/** The cart last received from the server. */
class GetLastObtainedCartUseCase(
    private val cartRepository: CartRepository,
    private val scheduler: Scheduler
) {
    /**
     * firstOrError ends in NoSuchElementException if the stream completes before emitting a cart.
     */
    fun observe(): Single<Cart> = cartRepository.observeCartStream().firstOrError().observeOn(scheduler)

    /**
     * Returns the same chain as observe; each subscription subscribes to the stream again.
     */
    fun execute(): Single<Cart> = observe()

    /** Hands the last cart to the observer; params is not used. */
    fun execute(observer: Observer2<Cart>, params: Void?) {
        observe().subscribe(observer)
    }
}
