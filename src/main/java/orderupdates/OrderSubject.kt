/*
 * Flattens each emitted list into single orders and passes on those with the wanted id, delivered
 * on the main thread.
 */
package orderupdates

import app.repository2.OrderRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import model.Order

/** Live updates of one order, taken from the stream of the user's orders. */
class OrderSubject(private val repository: OrderRepository) {

    /**
     * Returns nothing, so the Disposable the observer receives in onSubscribe is the only way to
     * stop the stream. Each list that still holds orderId emits that order again.
     */
    fun subscribe(observer: Observer<Order>, orderId: Int) {
        repository.observeOrders()
            .flatMapIterable { it }
            .filter { it.id == orderId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
