/*
 * Exposes the repository's stream of user token states, both as a raw Observable and through a
 * subscribe helper that also moves delivery onto postExecutionScheduler.
 */
package app.domain.usecase

import app.repository2.UserRepository
import auth.AuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class ObserveUserChangesUseCase(
    private val userRepository: UserRepository,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {
    /**
     * distinctUntilChanged drops consecutive equal AuthState values, so subscribers only see
     * changes; subscribeOn puts the subscription on executionScheduler.
     */
    fun getUserChanges(): Observable<AuthState> = userRepository.observeUserTokens()
        .distinctUntilChanged()
        .subscribeOn(executionScheduler)

    fun subscribe(subscriber: Observer<AuthState>) {
        getUserChanges()
            .observeOn(postExecutionScheduler)
            .subscribe(subscriber)
    }
}
