/*
 * Connects a caller's observer to the repository's error stream and delivers each error on the
 * post-execution scheduler.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class CartErrorSubscriber constructor(
        private val repository: CartRepository,
        private val postExecutionScheduler: Scheduler
) {

    /**
     * Each call adds a new subscription, and nothing here keeps or disposes it.
     */
    fun subscribeToErrors(subscriber: Observer<Throwable>) {
        repository.observeErrors()
                .observeOn(postExecutionScheduler)
                .subscribe(subscriber)
    }

}
