/*
 * Runs the user repository's loadUser as a BaseUseCase. Its params type is Void?, so the only
 * value callers can pass is null.
 */
package user

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.User
import usecase.BaseUseCase

/** Loads the signed-in user from the backend. */
class GetUserUseCase(
    private val userRepository: UserRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler
) : BaseUseCase<User, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<User> = userRepository.loadUser()
}
