/*
 * Subscribes the given Observer to observeUser, delivering events on postExecutionScheduler; no
 * subscribeOn is set here.
 */
package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class ObserveStringUseCase(
    private val repository: UserRepository,
    private val postExecutionScheduler: Scheduler
) {

    fun observe(subscriber: Observer<String>) {
        repository.observeUser()
            .observeOn(postExecutionScheduler)
            .subscribe(subscriber)
    }

}
