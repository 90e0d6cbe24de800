/*
 * Runs a Single built by a subclass on one scheduler and delivers its result on another. Each
 * subscription goes into a shared container, so dispose() cancels all pending work. execute and
 * executeWithDelay build the chain, and buildSingle is the only part subclasses supply.
 */
package usecase

import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableContainer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import observer.Observer2 as UseCaseObserver

abstract class BaseUseCase<Type : Any, in Params> constructor(
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {

    private var disposables: DisposableContainer = DisposableContainer()

    abstract fun buildSingle(params: Params): Single<Type>

    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun execute(observer: UseCaseObserver<Type>, params: Params) {
        executeWithDelay(observer, params, 0)
    }

    fun executeWithDelay(observer: UseCaseObserver<Type>, params: Params, delayInMillis: Int) {
        val single = Single.just(true)
            .delay(delayInMillis.toLong(), TimeUnit.MILLISECONDS)
            .flatMap { buildSingle(params) }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)

        // A disposed container disposes anything added to it, so a fresh one is made to let the
        // use case run again after dispose().
        if (disposables.isDisposed) {
            disposables.clear()
            disposables = DisposableContainer()
        }
        disposables.add(single.subscribeWith(observer))
    }
}
