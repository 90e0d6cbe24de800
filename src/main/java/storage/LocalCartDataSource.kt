/*
 * Keeps the last cart in a field and publishes carts to subscribers. addItem runs a remote call
 * and updates both on success.
 */
package storage

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import model.Cart

/** The cart as last received, its stream and the cart's error stream. */
class LocalCartDataSource {

    /**
     * Replays the latest cart to each new subscriber. Before the first cart, it emits nothing.
     */
    val cartSubject: BehaviorSubject<Cart> = BehaviorSubject.create()

    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    @Volatile
    private var cart: Cart? = null

    fun getCart(): Cart? = cart

    fun saveCart(value: Cart?) {
        // Only the field changes, and subscribers are not told.
        cart = value
    }

    /** Runs the remote add; its cart is stored and published, its error handed to [onError]. */
    fun addItem(item: model.CartItem, onError: (Throwable) -> Unit, remote: () -> Single<Cart>): Single<Cart> =
        Single.defer(remote)
            .doOnSuccess { saveCart(it); cartSubject.onNext(it) }
            .doOnError(onError)
}
