/*
 * Use case that fetches the signed-in user on the base class's schedulers.
 */
package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.User
import usecase.BaseUseCase

/** The signed-in user, from the session's cache when it holds one. */
class GetUserFromLocalUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<User, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * Takes no parameters, so callers pass null; the Single is exactly the repository's getUser.
     */
    override fun buildSingle(params: Void?): Single<User> = repository.getUser()
}
