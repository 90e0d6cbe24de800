/*
 * The empty defaults let a subclass override only one callback. Errors are then ignored unless
 * onError is overridden.
 */
package observer

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Observer of one use-case run; subclasses override what they need.
 */
abstract class Observer2<T : Any> : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {}
}
