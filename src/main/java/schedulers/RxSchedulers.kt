/*
 * Wrappers that subscribe Observables and Singles on Schedulers.io and deliver their results on
 * AndroidSchedulers.mainThread.
 */
package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.applySchedulers

/** Work on the IO threads, results on the main thread. */
object RxSchedulers {
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Delegates to the Single extension in rx, which uses the same io and main-thread pair.
     */
    fun <T : Any> applySingle(single: Single<T>): Single<T> = single.applySchedulers()

    /**
     * Another name for applySchedulers.
     */
    fun <T : Any> applyObservable(observable: Observable<T>): Observable<T> = applySchedulers(observable)
}
